/*
 * Exercises the logging classes by starting two threads that log at six levels forever with
 * differing sleeps. Each thread logs through its own console handler, Bar also through a file in
 * the user's home directory, and both through a shared global file handler. Because each handler
 * filters by its own level, the outputs differ: Foo's console handler keeps its default INFO
 * threshold of 701, so only INFO, WARNING and ERROR lines appear there, while Bar's file handler
 * is lowered to TRACE and gets every level.
 */
package com.calvonor.bvdm.btutils.testdrivers.utils;

import com.calvonor.bvdm.btutils.utils.logging.Syslog;
import com.calvonor.bvdm.btutils.utils.logging.SyslogConsoleHandler;
import com.calvonor.bvdm.btutils.utils.logging.SyslogFileHandler;
import com.calvonor.bvdm.btutils.utils.logging.SyslogLevel;

import java.io.IOException;

public class Test_Syslog 
{
    class Foo extends Thread
    {
    	SyslogConsoleHandler h = new SyslogConsoleHandler(this);
        Syslog sl;
        
        public Foo()
        {
            h.getFormatter().displayThreadId(true);
            h.getFormatter().displayTimestamp(true);
            h.getFormatter().displayClassname(true);
        	
            // The handler was built in the field initializer, before this body runs, using this
            // thread object, so its formatter labels every line with this class's name.
            sl = Syslog.create(this);
            sl.addHandler(h);
            sl.setLevel(SyslogLevel.TRACE);
        }
        
        public void run ()
        {
            while (true)
            {
            	try 
            	{
            		sl.trace("Trace message"); Thread.sleep(20);
            		sl.debug("Debug message"); Thread.sleep(73);
            		sl.config("Config message"); Thread.sleep(19);
            		sl.info("Info message"); Thread.sleep(55);
            		sl.warning("Warning message"); Thread.sleep(69);
            		sl.error("Error message"); Thread.sleep(87);
				} 
            	catch (InterruptedException e) 
				{
					e.printStackTrace();
				}
            }
        }
    }

    class Bar extends Thread
    {
    	SyslogConsoleHandler h;
    	SyslogFileHandler    h2;
        Syslog sl = Syslog.create(this);
        
        public Bar()
        {
            h = new SyslogConsoleHandler(this);
        	sl.addHandler(h);
            h.getFormatter().displayThreadId(true);
            h.getFormatter().displayTimestamp(false);
            h.getFormatter().displayClassname(false);
            h.getFormatter().displaySimpleName(true);

            try 
            {
	            String fileSeparator = System.getProperty("file.separator");
	            // %h is the FileHandler pattern for the user's home directory; append false
	            // truncates any earlier file.
	            h2 = new SyslogFileHandler(this, "%h"+fileSeparator+"TestSyslog.txt", false);
	            h2.setLevel(SyslogLevel.TRACE);
	            sl.addHandler(h2);
	            h2.getFormatter().displayThreadId(true);
	            h2.getFormatter().displayTimestamp(true);
			} 
            catch (IOException e) 
			{
            	System.out.println("Could not create Test_Syslog.txt!!!");
            	
			}
        	catch (Exception e)
        	{
        		System.out.println("Caught some other exception");
        	}

            sl.setLevel(SyslogLevel.TRACE);
        }
        
        public void run ()
        {
            while (true)
            {
            	try 
            	{
            		sl.trace("Trace message"); Thread.sleep(150);
            		sl.debug("Debug message"); Thread.sleep(50);
            		sl.config("Config message"); Thread.sleep(250);
            		sl.info("Info message"); Thread.sleep(10);
            		sl.warning("Warning message");
            		sl.error("Error message"); Thread.sleep(50);
				} 
            	catch (InterruptedException e) 
				{
					e.printStackTrace();
				}
            }
        }
    }

    Foo f;
    Bar b;
    
    public void log()
    {
    	try
    	{
	        String fileSeparator = System.getProperty("file.separator");
	        // Every line in global_log.txt carries this Test_Syslog class name, because the
	        // formatter labels lines with the object given here, not the thread that logged.
	        SyslogFileHandler globalLogFile = new SyslogFileHandler(this, "%h"+fileSeparator+"global_log.txt", false);
        	// Registered before the threads exist, so each Syslog they create copies it in its
        	// constructor; adding it later would still reach them through addGlobalHandler.
        	Syslog.addGlobalHandler(globalLogFile);
        	
	        f = new Foo();
	        b = new Bar();
	        
	        f.start();
	        b.start();
    	}
    	catch(IOException e)
    	{
    		System.out.println(e);
    	}
    }
    
    public static void main(String[] args) 
    {
        Test_Syslog ts = new Test_Syslog();
        
        ts.log();
    }
}
