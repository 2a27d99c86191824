package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * Request of message type 13; its reply is BTC_ModemConfigurationInfoMessage, type 14.
 */
public class BTC_ModemConfigurationInfoRequestMessage extends BTC_ModemMessage {

	public BTC_ModemConfigurationInfoRequestMessage()
	{
		super(13);
	}
	
	public BTC_ModemConfigurationInfoRequestMessage( BTC_ATCommandsConstants inBTC_ATCommandsConstants )
	{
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
		BTC_ModemConfigurationInfoRequestMessage msg = new BTC_ModemConfigurationInfoRequestMessage( this.ATCommandsConstants );
		
		// Copy super properties
		msg.setEsn( this.getEsn() );
		
		return msg;
	
	}

	/**
	 * Return AT info request as an array of commands and responses tags, the AT command fields on Response message will be assigned appropriatly
	 * @return array of tags
	 */
	
	public String[][] getATInfoRequestAsArray() {
		// Stays null when no AT command constants are set.
		String[][] neededATCommands = null;

		// Check AT Commands Constants
		if ( (  null != ATCommandsConstants ) ) 
		{
			// The request tags are the keys BTC_ModemConfigurationInfoMessage.setATResponse reads
			// with getAttriuteValue, so renaming one means renaming it there. Model and firmware
			// version are only read, never set.
			neededATCommands = new String[][] {   
				{ "MODEL_INFO_REQUEST" , "MODEL_INFO_RESPONSE" }
				,{ "NAME_INFO_REQUEST" , "NAME_INFO_RESPONSE" }
				, { "IP_MANAGER_IP_REGISTRATION_INFO_REQUEST", "IP_MANAGER_IP_REGISTRATION_INFO_RESPONSE" } 
				, { "IP_MANAGER_IP_INFO_REQUEST", "IP_MANAGER_IP_INFO_RESPONSE" } 
				, { "IP_MANAGER_PORT_INFO_REQUEST", "IP_MANAGER_PORT_INFO_RESPONSE" } 
				, { "IP_MANAGER_PROTOCOL_INFO_REQUEST", "IP_MANAGER_PROTOCOL_INFO_RESPONSE" } 
				, { "IP_MANAGER_TIMER_INFO_REQUEST", "IP_MANAGER_TIMER_INFO_RESPONSE" } 				
				, { "FIRMWARE_VERSION_INFO_REQUEST", "FIRMWARE_VERSION_INFO_RESPONSE" } 
				, { "OPERATION_MODE_INFO_REQUEST", "OPERATION_MODE_INFO_RESPONSE" } 
				, { "INITIALIZATION_STRING_INFO_REQUEST", "INITIALIZATION_STRING_INFO_RESPONSE" }

			};

		}

		return neededATCommands;
	}

	/**
	 * Get the response message type associated with the current message
	 */
	public int responseMsgType() {
		
		// Must match the type set in the BTC_ModemConfigurationInfoMessage constructor.
		return 14;
	}
	
	/**
	 * Get the messages time out
	 * @return 10 seconds
	 */
	public  int timeout() {
		return 10000;
	}
}
