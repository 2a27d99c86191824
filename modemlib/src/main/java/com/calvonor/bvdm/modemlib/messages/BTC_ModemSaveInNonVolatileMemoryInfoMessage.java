/*
 * Builds the AT command that saves the settings to non-volatile memory. The message is type 56 and
 * expects a type 51 reply.
 */
package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

public class BTC_ModemSaveInNonVolatileMemoryInfoMessage extends BTC_ModemMessage
{
		public BTC_ModemSaveInNonVolatileMemoryInfoMessage()
		{
		    super(56);
		}

		public BTC_ModemSaveInNonVolatileMemoryInfoMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
		{
		    this();
		    if (null != inBTC_ATCommandsConstants)
		    {
		        setATCommandsConstants(inBTC_ATCommandsConstants);
		    }
		}
	
	    public Object clone()
	    {
	    	// The constructor sets type 56 again, and only the ESN is copied.
	    	BTC_ModemSaveInNonVolatileMemoryInfoMessage msg = new BTC_ModemSaveInNonVolatileMemoryInfoMessage(this.ATCommandsConstants);
	    	msg.setEsn(this.getEsn());
 
	        return msg;
	    }
	    
	    public String getATCommand()
	    {
	        String buffer = "";
	        if (null != ATCommandsConstants)
	        {
	        	// A carriage return is appended to terminate the looked-up command. Without
	        	// constants the result stays an empty string.
	        	buffer = ATCommandsConstants.getATCommandValue("SAVE_TO_NON_VOLATILE_MEMORY_SETTING_REQUEST")+"\r";
	        }
	        return buffer;
	    }
	    
	    public int responseMsgType()
	    {
	    	return 51;
	    }
}
