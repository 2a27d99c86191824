/*
 * Wraps a byte in a Number that falls back to a caller-chosen default instead of failing. Each
 * constructor records the default first, then hands the byte or text to createByte, which stores
 * the parsed value or, if parsing throws, the default. The Number conversions read the stored
 * value and return the default if that read fails.
 */
package com.calvonor.bvdm.types;

public class BtByte extends Number {

	private static final long serialVersionUID = 2535539689921337649L;
	byte defaultValue = 0;

	Byte value = null;

	public BtByte(byte inValue) {
		createByte(inValue);
	}

	public BtByte(String inValue) {
		createByte(inValue);
	}

	public BtByte(byte inValue, byte inDefaultValue) {
		// The default must be set before createByte runs, because its catch branch reads it.
		defaultValue = inDefaultValue;
		createByte(inValue);
	}

	public BtByte(String inValue, byte inDefaultValue) {
		defaultValue = inDefaultValue;
		createByte(inValue);
	}

	/**
	 * Text outside the byte range fails to parse: "300" with default 5 stores 5.
	 */
	private void createByte(String inValue) {
		try {
			value = new Byte(inValue);
		} catch (Exception ex) {
			value = new Byte(defaultValue);
		}
	}

	private void createByte(byte inValue) {
		try {
			value = new Byte(inValue);
		} catch (Exception ex) {
			value = new Byte(defaultValue);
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
		Double result = null;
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
			return value.intValue();

		return defaultValue;
	}

}
