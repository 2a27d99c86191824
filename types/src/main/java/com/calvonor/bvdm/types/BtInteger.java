/*
 * Wraps an int as a Number that substitutes a default whenever the given text cannot be parsed.
 * Constructors assign the default before calling createInteger, which parses text or boxes the int
 * and falls back in its catch branch. The conversions and getIntegerValue read the stored Integer,
 * using the default when it is absent.
 */
package com.calvonor.bvdm.types;

public class BtInteger extends Number {

	private static final long serialVersionUID = -3338747965244866854L;

	int defaultValue = 0;

	Integer value = null;

	public BtInteger(int inValue) {
		createInteger(inValue);
	}

	public BtInteger(int inValue, int inDefaultValue) {
		defaultValue = inDefaultValue;
		createInteger(inValue);
	}

	public BtInteger(String inValue) {
		createInteger(inValue);
	}

	public BtInteger(String inValue, int inDefaultValue) {
		defaultValue = inDefaultValue;
		createInteger(inValue);
	}

	/**
	 * Both "12abc" and "2147483648", one past Integer.MAX_VALUE, throw NumberFormatException and
	 * store the default.
	 */
	private void createInteger(String inValue) {
		try {
			value = new Integer(inValue);
		} catch (Exception ex) {
			value = new Integer(defaultValue);
		}
	}

	private void createInteger(int inValue) {
		try {
			value = new Integer(inValue);
		} catch (Exception ex) {
			value = new Integer(defaultValue);
		}
	}

	@Override
	public String toString() {
		if (value != null)
			return value.toString();

		return "" + defaultValue;
	}

	@Override
	public double doubleValue() {
		Double result;
		try {
			result = Double.valueOf(value.toString());
		} catch (Exception ex) {
			result = (double) defaultValue;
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

	@Override
	public long longValue() {
		Long result;

		try {
			result = Long.valueOf(value.toString());
		} catch (Exception ex) {
			result = (long) defaultValue;
		}

		return result;
	}

	@Override
	public int intValue() {
		if (value != null)
			return value;

		return defaultValue;
	}

	/**
	 * Returns the boxed value, filling the field from the default first if it is null, so later
	 * calls see the same object.
	 */
	public Integer getIntegerValue() {
		if (value != null)
			return value;

		createInteger(defaultValue);
		return value;
	}

}
