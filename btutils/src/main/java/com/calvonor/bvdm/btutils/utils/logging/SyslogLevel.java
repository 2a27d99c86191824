/*
 * Defines custom logging levels whose values differ from the standard ones; for example INFO 701
 * sits just above standard CONFIG 700, so a handler at standard INFO (800) drops it yet keeps this
 * WARNING (801).
 */
package com.calvonor.bvdm.btutils.utils.logging;

import java.util.logging.Level;

public class SyslogLevel extends Level
{
    /**
     * The three traffic levels share the value 101, and Level.equals compares only values, so
     * telling Tx from Rx needs an identity check.
     */
    public static final SyslogLevel MESSAGE_TRAFFIC    = new SyslogLevel("", 101);
    public static final SyslogLevel MESSAGE_TRAFFIC_TX  = new SyslogLevel("Tx", 101);
    public static final SyslogLevel MESSAGE_TRAFFIC_RX  = new SyslogLevel("Rx", 101);
    
    public static final SyslogLevel TRACE           = new SyslogLevel("TRACE",   201);
    public static final SyslogLevel DEBUG           = new SyslogLevel("DEBUG",   401);
    public static final SyslogLevel CONFIG          = new SyslogLevel("CONFIG",  601);
    public static final SyslogLevel INFO            = new SyslogLevel("INFO",    701);
    public static final SyslogLevel WARNING         = new SyslogLevel("WARNING", 801);
    public static final SyslogLevel ERROR           = new SyslogLevel("ERROR",   901);

	private static final long serialVersionUID = -4614579765643545125L;

    protected SyslogLevel(String name, int value)
    {
        super(name, value);
    }
}
