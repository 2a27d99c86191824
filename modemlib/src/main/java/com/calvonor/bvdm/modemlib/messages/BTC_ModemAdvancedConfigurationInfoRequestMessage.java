package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * Request of message type 15; its reply is BTC_ModemAdvancedConfigurationInfoMessage, type 16.
 */
public class BTC_ModemAdvancedConfigurationInfoRequestMessage extends BTC_ModemMessage {

	public BTC_ModemAdvancedConfigurationInfoRequestMessage()
	{
		super(15);
	}
	
	public BTC_ModemAdvancedConfigurationInfoRequestMessage( BTC_ATCommandsConstants inBTC_ATCommandsConstants )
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
		BTC_ModemAdvancedConfigurationInfoRequestMessage msg = new BTC_ModemAdvancedConfigurationInfoRequestMessage( this.ATCommandsConstants );
		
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
			// The request tags here are the keys
			// BTC_ModemAdvancedConfigurationInfoMessage.setATResponse passes to getAttriuteValue,
			// so renaming one means renaming it there as well. Row order differs between the two;
			// only the tags link them.
			neededATCommands = new String[][] {   
				{ "PPP_MODEM_IP_ADDRESS_INFO_REQUEST" , "PPP_MODEM_IP_ADDRESS_INFO_RESPONSE" }
				, { "ETHERNET_DHCP_SERVER_ENABLE_INFO_REQUEST" , "ETHERNET_DHCP_SERVER_ENABLE_INFO_RESPONSE" }
				, { "IGNITION_SENSE_DELAY_INFO_REQUEST" , "IGNITION_SENSE_DELAY_INFO_RESPONSE" }
				, { "ETHERNET_DHCP_SUBNET_MASK_INFO_REQUEST" , "ETHERNET_DHCP_SUBNET_MASK_INFO_RESPONSE" }
				, { "PPP_ATTACHED_DEVICE_IP_ADDRESS_INFO_REQUEST" , "PPP_ATTACHED_DEVICE_IP_ADDRESS_INFO_RESPONSE" }				
				, { "ETHERNET_DHCP_MODEM_IP_ADDRESS_INFO_REQUEST" , "ETHERNET_DHCP_MODEM_IP_ADDRESS_INFO_RESPONSE" }
				, { "ETHERNET_DHCP_START_IP_ADDRESS_INFO_REQUEST" , "ETHERNET_DHCP_START_IP_ADDRESS_INFO_RESPONSE" }
				, { "ETHERNET_DHCP_RANGE_INFO_REQUEST" , "ETHERNET_DHCP_RANGE_INFO_RESPONSE" } 
			};

		}

		return neededATCommands;
	}

	/**
	 * Get the response message type associated with the current message
	 */
	public int responseMsgType() {
		
		// Must match the type set in the BTC_ModemAdvancedConfigurationInfoMessage constructor.
		return 16;
	}
	
	/**
	 * Get the messages time out
	 * @return 10 seconds
	 */
	public  int timeout() {
		return 10000;
	}
}
