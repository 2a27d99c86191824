package com.calvonor.bvdm.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The class provides debug capabilities.
 */
public class BTC_DebugPrinter
{
	/**
	 * Starts disabled at level 0, so nothing prints until setEnabled(true) is called and the level
	 * is raised.
	 */
	private static BTC_DebugPrinter printer = new BTC_DebugPrinter();
	private boolean					enabled;
	private int						debugLevel;

	private BTC_DebugPrinter()
	{
		enabled = false;
		debugLevel = 0;
	}

	/**
	 * Returns the single instance of this class.
	 * 
	 * @return the instance of this class.
	 */
	public static BTC_DebugPrinter getSingleton()
	{
		if (printer == null)
		{
			printer = new BTC_DebugPrinter();
		}
		return printer;
	}

	private String getDebugTime(){
		String strTimeStamp = null;
		// Each call creates its own formatter, because SimpleDateFormat instances are not
		// thread-safe. The output is time of day to the millisecond, e.g. "14:03:07.250".
		SimpleDateFormat sfTimeStamp = new SimpleDateFormat("HH:mm:ss.SSS");
		strTimeStamp = sfTimeStamp.format(new Date());
		return strTimeStamp;
	} // End getDebugTime()

	/**
	 * Enables or disables the debug feature.
	 * 
	 * @param inEnabled <code>true</code> or <code>false</code> depending on
	 *        whether debug is enabled or disabled.
	 */
	public void setEnabled(boolean inEnabled)
	{
		enabled = inEnabled;
	}

	/**
	 * Whether the debugging feature is enabled.
	 * 
	 * @return returns <code>true</code> or <code>false</code> depending on if
	 *         the debugging is enabled or disabled.
	 */
	public boolean isEnabled()
	{
		return enabled;
	}

	/**
	 * Sets the debug level to the indicate value.
	 * 
	 * @param inLevel a <code>String</code> instance of a <code>int</code>
	 *        specifying the debuging level.
	 */
	public void setDebugLevel(String inLevel)
	{
		Integer debugFlagInt = null;
		try
		{
			// Null or non-numeric text, e.g. "abc", throws NumberFormatException and falls back to
			// level 1.
			debugFlagInt = new Integer(inLevel);
		} // End try
		catch (java.lang.NumberFormatException ex1)
		{
			debugFlagInt = new Integer(1);
		} // End catch
		debugLevel = debugFlagInt.intValue();
	}

	/**
	 * Prints specified debug message of the specified level.
	 * 
	 * @param inMsg the <code>String</code> representation of the message to be
	 *        added to the debug.
	 * @param inLevel an <code>int</code> specifying the level of debug.
	 */
	public void printDebug(String inMsg, int inLevel)
	{
		if (enabled == true)
		{
			// A message prints only when its level is at or below debugLevel. A level 2 message is
			// dropped while debugLevel is 1.
			if (inLevel <= debugLevel)
			{
				System.out.println("<" + getDebugTime() + "> " + inMsg);
			} // End if
		} // End if
	} // End printDebug(String, int)

} // End classBTC_DebugPrinter
