/*
 * Holds a longitude in degrees, range-checked once at construction.
 */
package com.calvonor.bvdm.btutils.units;

public class Longitude
{
	public static double MAX_LNG = 180.0;
	public static double MIN_LNG = -180.0;
	
	private double longitude_;

	public Longitude( double lng ) throws OutOfRangeException
	{
		// Bounds are inclusive, so -180.0 and 180.0 are kept and 180.5 throws; NaN fails both
		// comparisons and is stored.
		if ((lng > MAX_LNG) ||
			(lng < MIN_LNG)   )
		{
			throw new OutOfRangeException();
		}
		else
		{
			longitude_ = lng;
		}
	}
	
	public double toDouble() { return longitude_; } 
	
	@Override 
	public String toString() { return ("" + longitude_); }
}
