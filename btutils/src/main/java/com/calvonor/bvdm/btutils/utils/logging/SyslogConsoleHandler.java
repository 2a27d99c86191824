/*
 * Console handler writing to System.err, formatted by its own SyslogSimpleFormatter and starting
 * at the custom INFO threshold of 701.
 */
package com.calvonor.bvdm.btutils.utils.logging;

import java.util.logging.ConsoleHandler;

public class SyslogConsoleHandler extends ConsoleHandler
{
    private SyslogSimpleFormatter formatter_;
    
    public SyslogConsoleHandler(Object o)
    {
        formatter_ = new SyslogSimpleFormatter(o);
        setFormatter(formatter_);
        setLevel(SyslogLevel.INFO);
    }
    
    public SyslogSimpleFormatter getFormatter() { return formatter_; }
}
