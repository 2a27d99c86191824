/*
 * Sentence type ids, compared exactly with parsed sentence ids and, in upper or lower case, with
 * the configured packet list.
 */
package com.calvonor.bvdm.gps.gpsinput.nmea;

public interface BTI_NMEA_CONSTANTS {
	
	public static final String GGA = "GGA";
	public static final String GLL = "GLL";
	public static final String GSA = "GSA";
	public static final String GSV = "GSV";
	public static final String RMC = "RMC";
	public static final String VTG = "VTG";
	public static final String ZDA = "ZDA";
}
