package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 *	Request for the signal strength of the modem.
 *
 * @see  com.calvonor.bvdm.modemlib.messages.BTC_ModemMessage
*/
public class BTC_ModemSignalStrengthInfoRequestMessage extends BTC_ModemMessage {


/**
 * Constructor
 **/
public BTC_ModemSignalStrengthInfoRequestMessage(){
	super(49);
}

/**
 * Constructor	that sets the AT commands constants associated with this message.
 **/
public BTC_ModemSignalStrengthInfoRequestMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants){
	this();
	if(null != inBTC_ATCommandsConstants){
		setATCommandsConstants(inBTC_ATCommandsConstants);
	}
}

	public Object clone(){
		BTC_ModemSignalStrengthInfoRequestMessage msg = new BTC_ModemSignalStrengthInfoRequestMessage(ATCommandsConstants);
		msg.setEsn(getEsn());
		return msg;
	}
	
	/**
	 * Shared instance built without AT commands constants. Until constants are set on it,
	 * getATCommand returns "" and getATInfoRequestAsArray returns null.
	 */
	private final static BTC_ModemSignalStrengthInfoRequestMessage ModemSignalStrengthInfoRequestMessage	=
		new BTC_ModemSignalStrengthInfoRequestMessage();
	public static BTC_ModemMessage getSingleton(){
		return ModemSignalStrengthInfoRequestMessage;
	}

	/**
	 * Builds the single signal strength query from its constants value. Returns "" when no
	 * constants are set.
	 */
	public String getATCommand(){
		String buffer = "";
		
		if(null != ATCommandsConstants){
			String [] neededATCommands =
				{	ATCommandsConstants.getATCommandValue("SIGNAL_STRENGTH_INFO_REQUEST"),
				};
			buffer = new String(buildATCommand(neededATCommands).getBytes()); 
		}
		return buffer;
	}
	
	
	/**
	 * This is the method call gets the AT Query commands required to query the state of the needed modem settings.
	 * @return	The 2D array containing the AT query commands and their expected responses.
	 */
	public String[][] getATInfoRequestAsArray(){

		if(null != ATCommandsConstants){
			// BTC_ModemSignalStrengthInfoMessage reads the value by the key in column 0.
			String [][] neededATCommands =
				{
						{"SIGNAL_STRENGTH_INFO_REQUEST", "SIGNAL_STRENGTH_INFO_RESPONSE"},
				};	
		
			return neededATCommands;
		}else{
			return (String[][]) null;
		}
	}
	

	/**
	 * Always returns true.
	 */
	public boolean	initialize(){
		boolean status			= true; // At present this class don't do anything.
		
		return status;
	}
	
	/**
	* Gets the message type of the response.
	* @return	the message type of the response.
	*/
	public int responseMsgType(){ return  50; }

	public int timeout(){ return 10000; };
	
}
