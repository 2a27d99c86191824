package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * BTC_ModemControlGpsReportingInfoRequestMessage is a modem message. 
 * This class contains the needed fields - in this case no fields - that are populated when doing a getting operation.
 */
public class BTC_ModemControlGpsReportingInfoRequestMessage extends BTC_ModemMessage {

	/**
	 * Default message constructor. Calls <i>super();<i> and assigns the message type.
	 */
	public BTC_ModemControlGpsReportingInfoRequestMessage()
	{
		// BTC_ModemControlGpsReportingInfoMessage replaces this type 32 with 31.
		super (32);
		
		//There are not message dependent fields, don't add any.	
	}
	
	/**
	 * Message constructor. Calls <i>this()<i>.
	 * @param inBTC_ATCommandsConstants User can specify a constant values file.
	 */	
	public BTC_ModemControlGpsReportingInfoRequestMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
	{		
		this();
		
		// A null argument is ignored and the state set by this() stays.
		if (null != inBTC_ATCommandsConstants)
		{
			super.setATCommandsConstants (inBTC_ATCommandsConstants);
		}		
	}
	
	/**
	 * Clones all the needed fields and return the object. 
	 * @return A clone of this object.
	 */
	public Object clone()
	{
		BTC_ModemControlGpsReportingInfoRequestMessage msg = new BTC_ModemControlGpsReportingInfoRequestMessage (ATCommandsConstants);
		
		// Only the ESN is copied, the only state this request carries.
		msg.setEsn (getEsn());
		
		return msg;
	}			
	
	/**
	 * Builds the list of info requests to be sent to the modem.
	 * @return Pairs of info request key and response key, or null when no AT command constants are set.
	 */
	public String [][] getATInfoRequestAsArray()
	{
		//Each entry holds the info request key first and the key
		//of its expected response second.
		if (null != super.ATCommandsConstants)
		{
		    // The single pair asks for the ESN. Its request key is what the subclass reads back in
		    // setATResponse.
		    String [][] neededATCommands = 
		    {
		    	{"ESN_INFO_REQUEST", "ESN_INFO_RESPONSE"}
		    }; 
		    return neededATCommands;
		}
		
		// Null, not an empty array, when no constants are set.
		return null;
	}
	
	
	/**
	 * @return Integer: HLOS response message type <b>(31)</b>
	 */	
	public int responseMsgType() 
	{
		// 31 is also the type the subclass assigns itself.
		return (31);
	}

	/**
	 * @return Integer: Operation time out <b>( 10000 milliseconds )</b>
	 */
	public int timeout() 
	{
		return (10000);
	}
}
