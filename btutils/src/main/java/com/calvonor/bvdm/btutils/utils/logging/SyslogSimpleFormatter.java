/*
 * Turns each log record into one text line: optional time, thread id and full or simple class name
 * in a fixed order, then an eight-character level tag, then the message. The class name comes from
 * the object given at construction, not from the record.
 */
package com.calvonor.bvdm.btutils.utils.logging;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

public class SyslogSimpleFormatter extends Formatter 
{
    private boolean displayTimestamp_   = false;
    private boolean displayThreadId_    = false;
    private boolean displayClassname_   = true;
    private boolean displaySimpleName_  = false;
    private SimpleDateFormat dateTimeFormat_ = new SimpleDateFormat("HH:mm:ss.SSS");

    private String className_;
    private String simpleName_;
    
    private String prefix_  = new String("");
    
    public SyslogSimpleFormatter(Object o) 
    { 
        className_ = o.getClass().getName() + ", ";
        simpleName_= o.getClass().getSimpleName() + ", ";
    }
  
    @Override
    public String format(LogRecord rec) 
    {
        // Reset on every call because prefix_ is a field; without it prefixes would pile up across
        // records.
        prefix_ = "";
        
        // The time is when format runs, not the record's own time, e.g. <14:03:07.045>.
        if (displayTimestamp_)
            prefix_ = prefix_ + "<" + dateTimeFormat_.format(new Date()) + "> ";
        
        if(displayThreadId_)
            prefix_ = prefix_ + "[TID: "+rec.getThreadID()+"] ";
        
        if (displayClassname_)
            prefix_ = prefix_ + className_;
        
        if (displaySimpleName_)
            prefix_ = prefix_ +simpleName_;
        
    	// Tx and Rx are matched by identity since equals sees only their shared value 101; records
    	// at any other level, including standard ones, get no tag.
    	if      (rec.getLevel() == SyslogLevel.MESSAGE_TRAFFIC_TX)
            prefix_ = prefix_ + "MSG Tx: ";
    	else if (rec.getLevel() == SyslogLevel.MESSAGE_TRAFFIC_RX)
            prefix_ = prefix_ + "MSG Rx: ";
        else if (rec.getLevel().equals(SyslogLevel.TRACE))
            prefix_ = prefix_ + "TRACE:  ";
        else if (rec.getLevel().equals(SyslogLevel.DEBUG))
            prefix_ = prefix_ + "DEBUG:  ";
        else if (rec.getLevel().equals(SyslogLevel.CONFIG))
            prefix_ = prefix_ + "CONFIG: ";
        else if (rec.getLevel().equals(SyslogLevel.INFO))
            prefix_ = prefix_ + "INFO:   ";
        else if (rec.getLevel().equals(SyslogLevel.WARNING))
            prefix_ = prefix_ + "WARNING:";
        else if (rec.getLevel().equals(SyslogLevel.ERROR))
            prefix_ = prefix_ + "ERROR:  ";
        
        // The raw message text is used, so parameters passed with the record are not merged into
        // it.
        return prefix_ + rec.getMessage() + "\n";
    }
    
    public void displayTimestamp(boolean b)  { displayTimestamp_  = b; }
    public void displayThreadId(boolean b)   { displayThreadId_   = b; }
    public void displayClassname(boolean b)  { displayClassname_  = b; }
    public void displaySimpleName(boolean b) { displaySimpleName_ = b; }
}
