/*
 * Holds a latitude in degrees, range-checked once at construction.
 */
package com.calvonor.bvdm.btutils.units;

public class Latitude
{
	public static double MAX_LAT = 90.0;
	public static double MIN_LAT = -90.0;
	
	private double latitude_;
	
	public Latitude( double lat ) throws OutOfRangeException
	{
		// Bounds are inclusive, so 90.0 is kept and 90.0001 throws; NaN fails both comparisons and
		// is stored.
		if ((lat > MAX_LAT) ||
			(lat < MIN_LAT)   )
		{
			throw new OutOfRangeException();
		}
		else
		{
			latitude_ = lat;
		}
	}
	
	public double toDouble() { return latitude_;	 } 
	
	@Override 
	public String toString() { return ("" + latitude_); }
}
