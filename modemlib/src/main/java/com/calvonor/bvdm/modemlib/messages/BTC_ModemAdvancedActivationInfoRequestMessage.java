package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * Request of message type 54 that asks the modem for phone number, MSID and system ID; the reply
 * is expected as type 55.
 */
public class BTC_ModemAdvancedActivationInfoRequestMessage extends BTC_ModemMessage {

	public BTC_ModemAdvancedActivationInfoRequestMessage()
	{
		super(54);
	}
	
	public BTC_ModemAdvancedActivationInfoRequestMessage( BTC_ATCommandsConstants inBTC_ATCommandsConstants )
	{
		// A null argument is ignored, so setATCommandsConstants is never called with null.
		this();
		
		// Check AT Commands Constants
		if ( ( null != inBTC_ATCommandsConstants ) ) 
		{
			setATCommandsConstants( inBTC_ATCommandsConstants );
		}
	}

	/**
	 * Clones the object
	 * @return an cloned object
	 */
	public Object clone()
	{
		BTC_ModemAdvancedActivationInfoRequestMessage reqMsg = new BTC_ModemAdvancedActivationInfoRequestMessage( this.ATCommandsConstants );
		
		// Copy super properties
		reqMsg.setEsn( this.getEsn() );

		return reqMsg;
	
	}

	/**
	 * Return AT info request as an array of commands and responses tags, the AT command fields on Response message will be assigned appropriatly
	 * @return array of tags
	 */
	
	public String[][] getATInfoRequestAsArray() {
		// Stays null when no AT command constants are set, so callers must check before iterating.
		String[][] neededATCommands = null;

		// Check AT Commands Constants
		if ( (  null != ATCommandsConstants ) ) 
		{
			// Each row pairs an info request tag with the response tag that answers it.
			neededATCommands = new String[][] {   
				{ "PHONE_NUMBER_INFO_REQUEST" , "PHONE_NUMBER_INFO_RESPONSE" }
				,{ "MSID_INFO_REQUEST" , "MSID_INFO_RESPONSE" }
				, { "SYSTEM_ID_INFO_REQUEST", "SYSTEM_ID_INFO_RESPONSE" } 
			};

		}

		return neededATCommands;
	}

	/**
	 * Get the response message type associated with the current message
	 */
	public int responseMsgType() {
		
		return 55;
	}
	
	/**
	 * Get the messages time out
	 * @return 10 seconds
	 */
	public  int timeout() {
		return 10000;
	}
}
