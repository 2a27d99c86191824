/*
 * Wraps a short as a Number that falls back to a chosen default when the input cannot become a
 * short. Constructors record the default before calling createShort, which parses text or boxes
 * the short and stores the default if that throws. Each conversion reads the stored value,
 * returning the default if the read fails.
 */
package com.calvonor.bvdm.types;

public class BtShort extends Number {
	private static final long serialVersionUID = -6919948151838014014L;
	short defaultValue = 0;

	Short value = null;

	/**
	 * Taking short parameters means callers must cast int literals, as in new BtShort((short) 7).
	 */
	public BtShort(short inValue) {
		createShort(inValue);
	}

	public BtShort(String inValue) {
		createShort(inValue);
	}

	public BtShort(short inValue, short inDefaultValue) {
		defaultValue = inDefaultValue;
		createShort(inValue);
	}

	public BtShort(String inValue, short inDefaultValue) {
		defaultValue = inDefaultValue;
		createShort(inValue);
	}

	/**
	 * "40000" exceeds Short.MAX_VALUE of 32767, so with default -1 it stores -1.
	 */
	private void createShort(String inValue) {
		try {
			value = new Short(inValue);
		} catch (Exception ex) {
			value = new Short(defaultValue);
		}
	}

	private void createShort(short inValue) {
		try {
			value = new Short(inValue);
		} catch (Exception ex) {
			value = new Short(defaultValue);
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
			return value.intValue();

		return defaultValue;
	}

}
