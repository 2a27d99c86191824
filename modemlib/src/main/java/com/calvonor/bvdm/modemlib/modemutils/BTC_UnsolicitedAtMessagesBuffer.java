/*
 * Turns a stream of characters into lines: each character goes into a buffer, and once the buffer
 * ends in carriage return plus line feed, the whole text, terminator included, is added to this
 * blocking queue as one String.
 */
package com.calvonor.bvdm.modemlib.modemutils;

import java.util.concurrent.LinkedBlockingQueue;

public class BTC_UnsolicitedAtMessagesBuffer extends LinkedBlockingQueue<Object>
{
	
	private static final long serialVersionUID = 7158510637118537995L;
	private final static int MAX_BUFFER        = 256;
	
	
	StringBuffer data                          = new StringBuffer(MAX_BUFFER);
	
	
    public void decodeData(char inData)
    {
        boolean endOfBuffer          = false;
		
		// A buffer at 256 characters with no line end is dropped before the new character is
		// added.
		if(data.length() >= MAX_BUFFER)
		{
			data.setLength(0);
		}
		
		data.append(inData);
		
    	// The length must exceed 2, so a lone CR LF stays in the buffer and becomes the start of
    	// the next queued line.
    	if(data.length() > 2)
    	{
    		endOfBuffer = ((data.charAt(data.length() - 2) == '\r') && (data.charAt(data.length() - 1) == '\n'));
    	}

    	if (endOfBuffer && data.length() > 0)
        {
    		add(data.toString());
    	    data.setLength(0);
    	}
    }
    
    
    
    public void display()
    {
    	System.out.println("===DISPLAYING UNSOLICITED AT MESSAGES BUFFER===========");
    	System.out.println("NOT YET IMPLEMENTED!");
        System.out.println("===END OF DISPLAYING UNSOLICITED AT MESSAGES BUFFER===");
    }
	
}
