package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 *	Request for the modem status (model and name).
 *
 * @see  com.calvonor.bvdm.modemlib.messages.BTC_ModemMessage
*/
public class BTC_ModemStatusInfoRequestMessage extends BTC_ModemMessage {


	/**
	* Constructor
	*/
	public BTC_ModemStatusInfoRequestMessage(){
		// Message type 45; the reply, BTC_ModemStatusInfoMessage, has type 46.
		super(45);
	}
	                         
	/**
	* Constructor that sets the AT commands constants associated with this message.
	*/
	public BTC_ModemStatusInfoRequestMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants){
		this();
		if(null != inBTC_ATCommandsConstants){
			setATCommandsConstants(inBTC_ATCommandsConstants);
		}
	}
		
	
	public Object clone(){
		BTC_ModemStatusInfoRequestMessage msg = new BTC_ModemStatusInfoRequestMessage(ATCommandsConstants);
		msg.setEsn(getEsn());
		return msg;
	}
	
	/**
	 * This is the method call gets the AT Query commands required to query the state of the needed modem settings.
	 * @return	The 2D array containing the AT query commands and their expected responses.
	 */
	public String[][] getATInfoRequestAsArray(){
		// Returns key names, not command strings, or null when no constants were set.
		// BTC_ModemStatusInfoMessage reads its values by the keys in column 0.
		if(null != ATCommandsConstants){
			String [][] neededATCommands =
				{
					{"MODEL_INFO_REQUEST", "MODEL_INFO_RESPONSE" },
					{"NAME_INFO_REQUEST", "NAME_INFO_RESPONSE" },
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
	public int responseMsgType(){ return  46; }

	public int timeout(){ return 10000; };
	
}
