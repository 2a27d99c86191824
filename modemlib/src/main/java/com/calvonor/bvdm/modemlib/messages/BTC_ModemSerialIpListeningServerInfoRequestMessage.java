package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * Request listing the AT queries for the serial IP listening server: port, port protocol and
 * whether the server is enabled.
 */
public class BTC_ModemSerialIpListeningServerInfoRequestMessage extends BTC_ModemMessage {


/**
 * Constructor
 **/
	public BTC_ModemSerialIpListeningServerInfoRequestMessage(){
		// Message type 73; responseMsgType below gives 72 as the type of the reply.
		super(73);
	}
	
/**
 * Constructor	that sets the AT commands constants associated with this message.
 **/
public BTC_ModemSerialIpListeningServerInfoRequestMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants){
	this();
	if(null != inBTC_ATCommandsConstants){
		setATCommandsConstants(inBTC_ATCommandsConstants);
	}
}

	public Object clone(){
		BTC_ModemSerialIpListeningServerInfoRequestMessage msg = new BTC_ModemSerialIpListeningServerInfoRequestMessage(ATCommandsConstants);
		msg.setEsn(getEsn());
		return msg;
	}

	
	/**
	 * This is the method call gets the AT Query commands required to query the state of the needed modem settings.
	 * @return	The 2D array containing the AT query commands and their expected responses.
	 */
	public String[][] getATInfoRequestAsArray(){

		// Rows hold key names, not command strings, so the constants are only checked here.
		// Returns null when no constants were given.
		if(null != ATCommandsConstants){
			String [][] neededATCommands =
				{
						{"SERIAL_IP_LISTENING_PORT_INFO_REQUEST", "SERIAL_IP_LISTENING_PORT_INFO_RESPONSE"},
						{"SERIAL_IP_LISTENING_PORT_PROTOCOL_INFO_REQUEST", "SERIAL_IP_LISTENING_PORT_PROTOCOL_INFO_RESPONSE"},
						{"SERIAL_IP_SERVER_ENABLED_INFO_REQUEST", "SERIAL_IP_SERVER_ENABLED_INFO_RESPONSE"},
				};	
			return neededATCommands;
		}else{
			return (String[][]) null;
		}
	}
	
	
	/**
	* Gets the message type of the response.
	* @return	the message type of the response.
	*/
	public int responseMsgType(){ return  72; }
	
	public int timeout(){ return 10000; };
}
