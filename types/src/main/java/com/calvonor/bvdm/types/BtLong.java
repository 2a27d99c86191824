/*
 * Wraps a long in a Number that stores a default instead of propagating a parse failure. Each
 * constructor sets the default, then createLong either parses or boxes the input, storing the
 * default if that throws. The conversions read the stored value, and floatValue and doubleValue
 * can lose precision for large longs.
 */
package com.calvonor.bvdm.types;

public class BtLong extends Number {

	private static final long serialVersionUID = -7056296206083183294L;
	long defaultValue = 0;

	Long value = null;

	public BtLong(long inValue) {
		createLong(inValue);
	}

	public BtLong(String inValue) {
		createLong(inValue);
	}

	public BtLong(long inValue, long inDefaultValue) {
		defaultValue = inDefaultValue;
		createLong(inValue);
	}

	public BtLong(String inValue, long inDefaultValue) {
		defaultValue = inDefaultValue;
		createLong(inValue);
	}

	/**
	 * Decimal integer text only: "9223372036854775808" overflows and "1.5" is not an integer, so
	 * both store the default.
	 */
	private void createLong(String inValue) {
		try {
			value = new Long(inValue);
		} catch (Exception ex) {
			value = new Long(defaultValue);
		}
	}

	private void createLong(long inValue) {
		try {
			value = new Long(inValue);
		} catch (Exception ex) {
			value = new Long(defaultValue);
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
			result = defaultValue;
		}

		return result;
	}

	/**
	 * Narrows to int, keeping the low 32 bits, so 4294967297 gives 1.
	 */
	@Override
	public int intValue() {
		if (value != null)
			return value.intValue();

		return (int) defaultValue;
	}

}
