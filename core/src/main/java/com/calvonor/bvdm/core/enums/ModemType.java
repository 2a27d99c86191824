package com.calvonor.bvdm.core.enums;

/**
 * Typesafe enum for GSM, HSPA, CDMA and EDGE Modem types.
 */
public enum ModemType
{
	/**
	 * Constants are lowercase, so valueOf() matches only these exact lowercase names.
	 */
	cdma,
	gsm,
	hspa,
	edge;
}
