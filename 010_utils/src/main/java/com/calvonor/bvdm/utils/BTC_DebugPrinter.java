package com.calvonor.bvdm.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Singleton that prints timestamped debug messages to standard output.
 */
public class BTC_DebugPrinter {
	private static BTC_DebugPrinter printer = new BTC_DebugPrinter();
	private boolean enabled = false;
	private int debugLevel = 0;
	
	private BTC_DebugPrinter() {
		
	}
	
	/**
	 * Get singleton instance of this class.
	 * 
	 * @return singleton instance of this class
	 */
	public static BTC_DebugPrinter getSingleton() {
		if (printer == null) {
			printer = new BTC_DebugPrinter();
		}
		return printer;
	}
	
	private String getDebugTime() {
		// A new formatter is made on each call because SimpleDateFormat is not thread-safe.
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss.SSS");
		String time = sdf.format(new Date());
		return time;
	}
	/**
	 * Set the state of the debug messages
	 * @param inEnabled <code>boolean</code>: <code>true</code> enable debugging, <code>false</code> disable debugging
	 */
	public void setEnabled(boolean inEnabled) {
		this.enabled = inEnabled;
	}
	
	/**
	 * Get the state of the debug messages
	 * @return <code>boolean</code>: <code>true</code> debugging is enabled, <code>false</code> debugging is disabled
	 */
	public boolean isEnabled() {
		return this.enabled;
	}

	/**
	 * Set the debugging level
	 * @param inLevel <code>String</code>: An integer value representing the debug level;
	 *        a value that cannot be parsed sets level 1
	 */
	public void setDebugLevel(String inLevel) {
		Integer debugFlagInt = null;
		try {
			// A null or non-numeric string throws NumberFormatException, so both fall back to
			// level 1.
			debugFlagInt = new Integer(inLevel);
		} catch (NumberFormatException ex1) {
			debugFlagInt = new Integer(1);
		}
		this.debugLevel = debugFlagInt.intValue();		
	}
	
	/**
	 * Get the debugging level
	 * @return <code>int</code> : The debug level
	 * @see #setDebugLevel(String)
	 */
	public int getDebugLevel() {
		return this.debugLevel;
	}
	
	/**
	 * Print a message if debugging is enabled and the given level is at least the debug level.
	 * @param inMsg the message to print
	 * @param inLevel the level of the message
	 */
	public void printDebug(String inMsg, int inLevel) {
		// Lower levels mean less important messages. A message prints only when its level is at or
		// above the threshold, so the default threshold of 0 lets every non-negative level
		// through.
		if (!enabled || (inLevel < getDebugLevel()))
			return;
		System.out.println("<"+getDebugTime()+"> "+ inMsg);
	}

}
