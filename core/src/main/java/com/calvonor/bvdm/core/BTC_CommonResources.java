/*
 * Holds the Dialog and Tahoma fonts that screens share, as static fields created once when the
 * class loads, so callers reuse one Font object per style and size.
 */
package com.calvonor.bvdm.core;

import java.awt.Font;

public final class BTC_CommonResources
{
// It's a utilities class. Hide the constructor to prevent instantiation.
	private BTC_CommonResources(){}

	/**
	 * These fields are public and not final, so reassigning one changes it for every later reader.
	 */
	public static Font		regular9DialogFont 		= new Font("Dialog", Font.PLAIN, 9);
	public static Font		regular10DialogFont 	= new Font("Dialog", Font.PLAIN, 10);
	public static Font		regular11DialogFont 	= new Font("Dialog", Font.PLAIN, 11);
	public static Font		regular12DialogFont 	= new Font("Dialog", Font.PLAIN, 12);
	public static Font		bold11DialogFont 		= new Font("Dialog", Font.BOLD, 11);
	public static Font		bold12DialogFont 		= new Font("Dialog", Font.BOLD, 12);
	public static Font		bold16DialogFont 		= new Font("Dialog", Font.BOLD, 16);
	public static Font		bold18DialogFont 		= new Font("Dialog", Font.BOLD, 18);

	public static Font		bold13TahomaFont 		= new Font("Tahoma", Font.BOLD, 13);
	
}
