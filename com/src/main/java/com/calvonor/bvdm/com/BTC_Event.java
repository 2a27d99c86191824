package com.calvonor.bvdm.com;

/**
 * A one-slot handoff. setEvent blocks while an earlier event is unconsumed, and waitForEvent
 * blocks until one is set, then clears it. Interrupts are swallowed, so each call keeps waiting
 * for the other side.
 */
public class BTC_Event {

    private Boolean flag = null;
    
    
    /** 
     * Wait for the Event to occur (will return true if the event is set)
     */
   
    public synchronized boolean waitForEvent() {

        while (null == flag)
            try {
                this.wait();
            } catch (InterruptedException e) {
                e = null;
            }
        boolean res = flag.booleanValue();
        flag = null;
        this.notifyAll();
        return res;
    }

    /** 
     * Set the required Event (will be true)
     */
    
    public synchronized void setEvent() {

	boolean in_flag = true;
	
        while (null != flag)
            try {
                this.wait();
            } catch (InterruptedException e) {
            	e = null;
            }

        flag = new Boolean(in_flag);
        this.notifyAll();
    }

    
    protected void finalize() throws Throwable{
    	
    	flag = null;
    	super.finalize();
    }
}
