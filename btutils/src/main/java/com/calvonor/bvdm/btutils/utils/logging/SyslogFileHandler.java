/*
 * File handler that opens the given FileHandler pattern, overwriting or appending, and formats
 * with its own SyslogSimpleFormatter at the 701 INFO threshold.
 */
package com.calvonor.bvdm.btutils.utils.logging;

import java.io.IOException;
import java.util.logging.FileHandler;

public class SyslogFileHandler extends FileHandler
{
    private SyslogSimpleFormatter formatter_;
    
    public SyslogFileHandler(Object o, String filename, boolean append)
        throws IOException
    {
        super(filename, append);
        formatter_ = new SyslogSimpleFormatter(o);
        setFormatter(formatter_);
        setLevel(SyslogLevel.INFO);
    }
    
    /**
     * Returns the constructor's formatter, even if setFormatter has since replaced it.
     */
    public SyslogSimpleFormatter getFormatter() { return formatter_; }
}
