/*
 * Holds a double as a Number whose construction and conversions fall back to a default instead of
 * throwing. Constructors fix the default, which starts at 0 and can only be supplied as a float
 * that is widened, then createDouble parses or stores the input. A parse failure, such as "abc" or
 * null text, stores the default.
 */
package com.calvonor.bvdm.types;

public class BtDouble extends Number {

	private static final long serialVersionUID = -3695270205333614793L;
	double defaultValue = 0;

	Double value = null;

	public BtDouble(double inValue) {
		createDouble(inValue);
	}

	public BtDouble(String inValue) {
		createDouble(inValue);
	}

	public BtDouble(double inValue, float inDefaultValue) {
		defaultValue = inDefaultValue;
		createDouble(inValue);
	}

	public BtDouble(String inValue, float inDefaultValue) {
		defaultValue = inDefaultValue;
		createDouble(inValue);
	}

	private void createDouble(String inValue) {
		try {
			value = new Double(inValue);
		} catch (Exception ex) {
			value = new Double(defaultValue);
		}
	}

	private void createDouble(double inValue) {
		try {
			value = new Double(inValue);
		} catch (Exception ex) {
			value = new Double(defaultValue);
		}
	}

	@Override
	public String toString() {
		if (value != null)
			return value.toString();

		return "" + defaultValue;
	}

	/**
	 * Re-parses the value's own string form, which gives back the same double.
	 */
	@Override
	public double doubleValue() {
		Double result;
		try {
			result = Double.valueOf(value.toString());
		} catch (Exception ex) {
			result = defaultValue;
		}
		return result;
	}

	@Override
	public float floatValue() {
		Float result;
		try {
			result = Float.valueOf(value.toString());
		} catch (Exception ex) {
			result = (float) defaultValue;
		}
		return result;
	}

	/**
	 * Truncates toward zero, so 2.9 gives 2 and -2.9 gives -2; the default is used only if reading
	 * value throws.
	 */
	@Override
	public long longValue() {
		Long result;

		try {
			result = value.longValue();
		} catch (Exception ex) {
			result = (long) defaultValue;
		}

		return result;
	}

	@Override
	public int intValue() {
		if (value != null)
			return value.intValue();

		return (int) defaultValue;
	}

}
