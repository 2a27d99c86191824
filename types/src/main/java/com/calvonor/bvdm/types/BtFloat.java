/*
 * Keeps a float inside a Number, accepting a float, a double or text and substituting a default
 * whenever parsing fails. Each constructor stores the default before calling a createFloat
 * overload, whose catch branch depends on it. The conversion methods read the stored Float and
 * return the default if that read throws.
 */
package com.calvonor.bvdm.types;

public class BtFloat extends Number {

	private static final long serialVersionUID = -6756736813858956303L;
	float defaultValue = 0;

	Float value = null;

	public BtFloat(double inValue) {
		createFloat(inValue);
	}

	public BtFloat(float inValue) {
		createFloat(inValue);
	}

	public BtFloat(String inValue) {
		createFloat(inValue);
	}

	public BtFloat(float inValue, float inDefaultValue) {
		defaultValue = inDefaultValue;
		createFloat(inValue);
	}

	public BtFloat(double inValue, float inDefaultValue) {
		defaultValue = inDefaultValue;
		createFloat(inValue);
	}

	public BtFloat(String inValue, float inDefaultValue) {
		defaultValue = inDefaultValue;
		createFloat(inValue);
	}

	private void createFloat(String inValue) {
		try {
			value = new Float(inValue);
		} catch (Exception ex) {
			value = new Float(defaultValue);
		}
	}

	/**
	 * A double is narrowed to float, so precision drops and values beyond float range, such as
	 * 1e40, become Infinity rather than the default.
	 */
	private void createFloat(double inValue) {
		try {
			value = new Float(inValue);
		} catch (Exception ex) {
			value = new Float(defaultValue);
		}
	}

	private void createFloat(float inValue) {
		try {
			value = new Float(inValue);
		} catch (Exception ex) {
			value = new Float(defaultValue);
		}
	}

	@Override
	public String toString() {
		if (value != null)
			return value.toString();

		return "" + defaultValue;
	}

	/**
	 * Goes through the float's decimal text, so 0.1f yields 0.1 rather than the
	 * 0.10000000149011612 that a plain widening cast would give.
	 */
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
			result = defaultValue;
		}
		return result;
	}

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
