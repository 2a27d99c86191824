/*
 * Checked exception with one fixed message, thrown by the Latitude and Longitude constructors.
 */
package com.calvonor.bvdm.btutils.units;

public class OutOfRangeException extends Exception 
{
  private static final long serialVersionUID = -5224999159328946883L;
	
  public OutOfRangeException() 
  {
	super("The entered value is outside the range of acceptable values.");
  }
}
