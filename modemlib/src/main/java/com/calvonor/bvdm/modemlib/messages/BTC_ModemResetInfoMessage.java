/*
 * Defines a modem message whose reset command text depends on AT command constants being supplied,
 * either through the second constructor or setATCommandsConstants.
 */
package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * Resets the modem: message type 58, one argument-free setting command, response type 51.
 */
public class BTC_ModemResetInfoMessage extends BTC_ModemMessage
{
		public BTC_ModemResetInfoMessage()
		{
		    super(58);
		}

		public BTC_ModemResetInfoMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
		{
		    this();
		    // A null argument leaves the constants unset, so getATCommand then returns an empty
		    // string.
		    if (null != inBTC_ATCommandsConstants)
		    {
		        setATCommandsConstants(inBTC_ATCommandsConstants);
		    }
		}
	
	    public Object clone()
	    {
	    	// The clone shares the same constants object and carries over the ESN.
	    	BTC_ModemResetInfoMessage msg = new BTC_ModemResetInfoMessage(this.ATCommandsConstants);
	    	msg.setEsn(getEsn());
	        return msg;
	    }
	    
	    // Modifies the response of the super class because capturing response to set command.
	    public String getATCommand()
	    {
	        String buffer = "";
	        if (null != ATCommandsConstants)
	        {
		        // The single pair holds the reset command looked up by key, with an empty value,
		        // because the command takes no argument.
		        String[][] neededATCommands =
		        {
			         {ATCommandsConstants.getATCommandValue("RESET_SETING_REQUEST"), ""} 
		        };
		        buffer = new String(buildSettingATCommand(neededATCommands).getBytes());
	        }
	        return buffer;
	    }
	    
	    public int responseMsgType()
	    {
	    	return 51;
	    }
	  
	    public int	timeout() { return 3000; }
}
