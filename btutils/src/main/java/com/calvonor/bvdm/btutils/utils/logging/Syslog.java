/*
 * Creates java.util.logging loggers that share a set of global handlers. Every logger made through
 * create is kept in a static list, each new logger copies the current global handlers, and adding
 * or removing a global handler updates every kept logger. Short methods log at the custom
 * SyslogLevel values.
 */
package com.calvonor.bvdm.btutils.utils.logging;

import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Syslog extends Logger
{
    /**
     * Loggers stay in the list for the life of the program; both Vectors start at capacity 50 and
     * grow by 50.
     */
    private static Vector<Syslog> sysloggers        = new Vector<Syslog>(50, 50);
    private static Vector<Handler>  globalHandlers    = new Vector<Handler> (50, 50);

    public static Syslog create(Object o)
    {
        sysloggers.add( new Syslog(o) );

        return sysloggers.lastElement();
    }
    
    protected Syslog(Object o)
    {
        // Named after the owner's class, so two owners of one class get loggers with equal names;
        // built directly rather than through Logger.getLogger, so LogManager does not hold it.
        super(o.getClass().getName(), null);
        
        // Level.ALL lets every record reach the handlers, which then do the filtering; callers may
        // still narrow it with setLevel.
        super.setLevel(Level.ALL);
        
        Iterator<Handler> ih = globalHandlers.iterator();
        while (ih.hasNext())
        {
            super.addHandler(ih.next());
        }
    }
    
    /**
     * Changes only the thresholds of the global handlers; each logger's own level and its private
     * handlers stay as they are.
     */
    public static void setGlobalLevel(SyslogLevel l)
    {
        Iterator<Handler> ih = globalHandlers.iterator();
        while( ih.hasNext() )
        {
            ih.next().setLevel(l);
        }
    }
    
    public static void addGlobalHandler(Handler h)
    {
        // The Vector keeps duplicates, so adding one handler twice stores it twice.
        globalHandlers.add(h);
        
        Iterator<Syslog> isl = sysloggers.iterator();
        while (isl.hasNext())
        {
            isl.next().addHandler(h);
        }
    }
    
    public static void removeGlobalHandler(Handler h)
    {
        globalHandlers.removeElement(h);

        Iterator<Syslog> isl = sysloggers.iterator();
        while (isl.hasNext())
        {
            isl.next().removeHandler(h);
        }
    }
    
    /**
     * Tx and Rx are level 101, below the 701 INFO threshold the Syslog handlers start with, so
     * these messages are dropped unless a handler's level is lowered.
     */
    public void msgtx(String s)                     { log(SyslogLevel.MESSAGE_TRAFFIC_TX, s); }
    public void msgrx(String s)                     { log(SyslogLevel.MESSAGE_TRAFFIC_RX, s); }
    public void trace(String s)                     { log(SyslogLevel.TRACE, s); }
    public void trace(String s,Object   param1)     { log(SyslogLevel.TRACE, s, param1); }
    public void trace(String s,Object[] params)     { log(SyslogLevel.TRACE, s, params); }
    public void trace(String s,Throwable thrown)    { log(SyslogLevel.TRACE, s, thrown); }
    public void debug(String s)                     { log(SyslogLevel.DEBUG, s); }
    public void debug(String s,Object   param1)     { log(SyslogLevel.DEBUG, s, param1); }
    public void debug(String s,Object[] params)     { log(SyslogLevel.DEBUG, s, params); }
    public void debug(String s,Throwable thrown)    { log(SyslogLevel.DEBUG, s, thrown); }
    public void config(String s)                    { log(SyslogLevel.CONFIG, s); }
    public void info(String s)                      { log(SyslogLevel.INFO, s); }
    public void warning(String s)                   { log(SyslogLevel.WARNING, s); }
    public void warning(String s,Object   param1)   { log(SyslogLevel.WARNING, s, param1); }
    public void warning(String s,Object[] params)   { log(SyslogLevel.WARNING, s, params); }
    public void warning(String s,Throwable thrown)  { log(SyslogLevel.WARNING, s, thrown); }
    public void error(String s)                     { log(SyslogLevel.ERROR, s); }
    public void error(String s,Object   param1)     { log(SyslogLevel.ERROR, s, param1); }
    public void error(String s,Object[] params)     { log(SyslogLevel.ERROR, s, params); }
    public void error(String s,Throwable thrown)    { log(SyslogLevel.ERROR, s, thrown); }
}
