package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * BTC_ModemConnectionProfileIpInfoRequestMessage is a modem message.
 * This class contains the needed fields that are populated when doing a getting operation. BTC_ModemConnectionProfileIpInfoRequestMessage  
 * is used when the user wants to get information from the modem's connection profile. 
 */
public class BTC_ModemConnectionProfileIpInfoRequestMessage extends BTC_ModemMessage 
{
	/**
	 * Default message constructor. Calls <i>super();<i> and assigns the message type.
	 */
	public BTC_ModemConnectionProfileIpInfoRequestMessage()
	{
		// The setting subclass replaces this type 17 with 18.
		super (17);
	}
	
	/**
	 * Message constructor. Calls <i>this()<i>.
	 * @param inBTC_ATCommandsConstants User can specify a constant values file.
	 */	
	public BTC_ModemConnectionProfileIpInfoRequestMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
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
		// Only the ESN is carried over, since this request holds no other fields.
		BTC_ModemConnectionProfileIpInfoRequestMessage msg = new BTC_ModemConnectionProfileIpInfoRequestMessage (ATCommandsConstants);
		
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
		    // The first key of each pair is also the key the setting subclass reads back in
		    // setATResponse, so renaming one means renaming both.
		    String [][] neededATCommands = 
		    {
		    	{"CONNECTION_PROFILE_NUMBER_FOR_DNS_INFO_REQUEST", "CONNECTION_PROFILE_NUMBER_FOR_DNS_INFO_RESPONSE"},	    			    	
		    	{"CONNECTION_PROFILE_PREFERRED_DNS_INFO_REQUEST", "CONNECTION_PROFILE_PREFERRED_DNS_INFO_RESPONSE"},
		        {"CONNECTION_PROFILE_ALTERNATIVE_DNS_IP_INFO_REQUEST", "CONNECTION_PROFILE_ALTERNATIVE_DNS_IP_INFO_RESPONSE"},
		        
		        {"CONNECTION_PROFILE_NUMBER_FOR_ADVANCED_SETTINGS_INFO_REQUEST", "CONNECTION_PROFILE_NUMBER_FOR_ADVANCED_SETTINGS_INFO_RESPONSE"},		        
		        {"CONNECTION_PROFILE_USE_DEFAULT_GATEWAY_INFO_REQUEST", "CONNECTION_PROFILE_USE_DEFAULT_GATEWAY_INFO_RESPONSE"},
		        {"CONNECTION_PROFILE_USE_IP_HEADER_COMPRESSION_INFO_REQUEST", "CONNECTION_PROFILE_USE_IP_HEADER_COMPRESSION_INFO_RESPONSE"}		        
		    }; 
		    return neededATCommands;
		}
		
		// Callers get null, not an empty array, when constants are missing, even though the keys
		// are literals.
		return null;
	}
	
	/**
	 * @return Integer: HLOS response message type <b>(18)</b>
	 */	
	public int responseMsgType() 
	{
		// 18 is also the type the setting subclass assigns itself.
		return (18);
	}

	/**
	 * @return Integer: Operation time out <b>( 10000 milliseconds )</b>
	 */	
	public int timeout() 
	{
		return (10000);
	}
}
