package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 *	A class representation of the signal strength reported by the modem.
 *	The raw value from the AT response is converted to dBm.
 *
 * @see  com.calvonor.bvdm.modemlib.messages.BTC_ModemMessage
*/
public class BTC_ModemSignalStrengthInfoMessage extends BTC_ModemSignalStrengthInfoRequestMessage {


/**
 * Constructor
 **/
	public BTC_ModemSignalStrengthInfoMessage(){
		// The superclass constructor sets type 49; this replaces it with 50, the reply type the
		// request names.
		setAbsoluteMsgType(50);
	}
	
/**
 * Constructor	that sets the AT commands constants associated with this message.
 **/
public BTC_ModemSignalStrengthInfoMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants){
	this();
	if(null != inBTC_ATCommandsConstants){
		setATCommandsConstants(inBTC_ATCommandsConstants);
	}
}

	public Object clone(){
		BTC_ModemSignalStrengthInfoMessage msg = new BTC_ModemSignalStrengthInfoMessage(ATCommandsConstants);
		msg.setEsn(getEsn());
		msg.setSignalStrength(getSignalStrength());
		return msg;
	}
	
	String signalStrength = "";
	
	/**
	* This is the method is used to convert possible AT responses to a recognizable value to update the data members.
	@param	inATResponse	The AT response.
	**/
	public void	setATResponse(String inATResponse){

		if(null != inATResponse){
		
			matchAtResponseToNeededFields(inATResponse);
			
			/* Only set the signal strength if it was contained in the AT response.   */
			setSignalStrength(getAttriuteValue("SIGNAL_STRENGTH_INFO_REQUEST"));
			
		}

	}
			
	public String	getSignalStrength(){ return signalStrength; }
	/**
	 * Returns 0 when the stored value is empty or not an integer.
	 */
	public int getSignalStrengthAsInt(){
		int signalStrengthAsInt = 0;
		try {
			signalStrengthAsInt = Integer.parseInt(signalStrength);
		} catch(Exception e) {
			signalStrengthAsInt = 0;
		}
		return signalStrengthAsInt;
	}
	public void	setSignalStrength(String inSignalStrength) {
		// Null or non-numeric input leaves the stored value unchanged. Negative values are kept as
		// they are, already in dBm. Otherwise dBm = 2 * value - 113, so 0 gives -113 and 31 gives
		// -51; 99 gives -114.
		if(null != inSignalStrength) {
			try {
				int value = Integer.parseInt(inSignalStrength);
				if (value < 0){
					signalStrength = inSignalStrength;
				} else {
					// 99 means unknown; other values map to dBm
					switch(value) {
						case	99:		signalStrength = "-114";		break;
						default:		signalStrength = ""+((value * 2) - 113);		break;
					}
				}
			} catch (Exception e) {
				; // Leave signal strength unchanged
			}
		}
	}
	
}
