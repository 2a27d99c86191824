/*
 * Builds the request that reads a modem's Mobile IP settings, with message type 75 and an expected
 * response type of 74. The optional AT command constants gate getATInfoRequestAsArray, which lists
 * fifteen request and response key pairs. The response class extends this one and uses the same
 * model field and getDefaultProfileFromXml to pick the Mobile IP profile. That method maps carrier
 * names found in the model text to profile keys in the OTA parameters.
 */
package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;
import com.calvonor.bvdm.modemlib.modems.BTC_ModemOverSerial;
import com.calvonor.bvdm.utils.BTC_ParametersContainer;

/**
 * The request message to retrieve the modem's Mobile IP settings.
 * Its response message is <code>BTC_ModemMobileIpInfoMessage</code>.
 * 
 * @see com.calvonor.bvdm.modemlib.messages.BTC_ModemMobileIpInfoMessage
 */
public class BTC_ModemMobileIpInfoRequestMessage extends BTC_ModemMessage {
	/**
	 * Starts empty, so until setModel is called getDefaultProfileFromXml falls through to the
	 * default profile key.
	 */
	private String model = ""; //modem model


	/**
	 * Constructor.
	 */
    public BTC_ModemMobileIpInfoRequestMessage() {
        super(75);
    }

	/**
	 * Constructor.
	 * @param inBTC_ATCommandsConstants the current modem commands to be used on this message.
	 */
    public BTC_ModemMobileIpInfoRequestMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants) {
    	this();
    	// A null argument is ignored, so the constants left by the no-argument constructor stay in
    	// place.
    	if (null!=inBTC_ATCommandsConstants) {
    		setATCommandsConstants(inBTC_ATCommandsConstants);
    	}
    }

	/**
	 * @see com.calvonor.bvdm.com.BTC_Message#clone()
	 */
    public Object clone() {
    	// The clone keeps the same constants, ESN and model but no other state.
    	BTC_ModemMobileIpInfoRequestMessage msg = new BTC_ModemMobileIpInfoRequestMessage(ATCommandsConstants);
    	msg.setEsn(getEsn());
    	msg.setModel(getModel());
    	return msg;
    }
	
	/**
	 * Get an attribute from the XML
	 */
	
	private String getOtaAttributeValue(BTC_ParametersContainer param, String field) {
		// The cast means a stored value that is not a String throws ClassCastException here.
		return (String)param.getAttributeValue(field);
	}
	
		     
	/**
	 * The default Mobile IP profile to be used, read from the OTA parameters for the modem's carrier.<br>
	 * 
	 * @return the default Mobile IP profile to be used.
	 */
	public String getDefaultProfileFromXml() {
		
		// Every branch below overwrites this, so the returned value always comes from the OTA
		// container and never from this literal.
		String retVal = "0";
		// A null model is treated as empty text. Names are tested in order and the first match
		// wins, so a model containing two carrier names uses the earlier branch.
		String inModel = getModel() == null ? "" : getModel();
		if (inModel.contains("Telus")) {
			retVal = getOtaAttributeValue(BTC_ModemOverSerial.getSingleton().getOtaParametersContainer(), "TELUS_MOBILE_IP_PROFILE");
		}	else if (inModel.contains("Bell Mobility")) {
			retVal = getOtaAttributeValue(BTC_ModemOverSerial.getSingleton().getOtaParametersContainer(), "BELL_MOBILITY_MOBILE_IP_PROFILE");
		}	else if (inModel.contains("Verizon")) {
			retVal = getOtaAttributeValue(BTC_ModemOverSerial.getSingleton().getOtaParametersContainer(), "VERIZON_MOBILE_IP_PROFILE");
		}	else if (inModel.contains("Sprint")) {
			retVal = getOtaAttributeValue(BTC_ModemOverSerial.getSingleton().getOtaParametersContainer(), "SPRINT_MOBILE_IP_PROFILE");
		}	else if (inModel.contains("Alltel")) {
			retVal = getOtaAttributeValue(BTC_ModemOverSerial.getSingleton().getOtaParametersContainer(), "ALLTEL_MOBILE_IP_PROFILE");
		} else {
			retVal = getOtaAttributeValue(BTC_ModemOverSerial.getSingleton().getOtaParametersContainer(), "DEFAULT_MOBILE_IP_PROFILE");
		}
		return retVal;	
	} 
		
	/**
	 * @see com.calvonor.bvdm.modemlib.messages.BTC_ModemMessage
	 */
	public String[][] getATInfoRequestAsArray() {
		// Without AT command constants this returns null, so no info requests are built.
		if (null!=ATCommandsConstants) {
			// Each row pairs a request key with its response key, and the response message reads
			// its fields back by these request keys.
			String[][] neededATCommands = {
					{"NAI_PROFILE_NUMBER_INFO_REQUEST", "NAI_PROFILE_NUMBER_INFO_RESPONSE"},
					{"NAI_INFO_REQUEST", "NAI_INFO_RESPONSE"},
					
					{"NAI_PASSWORD_PROFILE_NUMBER_INFO_REQUEST", "NAI_PASSWORD_PROFILE_NUMBER_INFO_RESPONSE"}, 
					{"NAI_PASSWORD_INFO_REQUEST", "NAI_PASSWORD_INFO_RESPONSE"}, 
					
					{"PRIMARY_HA_PROFILE_NUMBER_INFO_REQUEST", "PRIMARY_HA_PROFILE_NUMBER_INFO_RESPONSE"},
					{"PRIMARY_HA_INFO_REQUEST", "PRIMARY_HA_INFO_RESPONSE"},

					{"SECONDARY_HA_PROFILE_NUMBER_INFO_REQUEST", "SECONDARY_HA_PROFILE_NUMBER_INFO_RESPONSE"}, 
					{"SECONDARY_HA_INFO_REQUEST", "SECONDARY_HA_INFO_RESPONSE"}, 

					{"HA_PASSWORD_PROFILE_NUMBER_INFO_REQUEST", "HA_PASSWORD_PROFILE_NUMBER_INFO_RESPONSE"},  
					{"HA_PASSWORD_INFO_REQUEST", "HA_PASSWORD_INFO_RESPONSE"}, 
					
					{"HA_SPI_PROFILE_NUMBER_INFO_REQUEST", "HA_SPI_PROFILE_NUMBER_INFO_RESPONSE"},   
					{"HA_SPI_INFO_REQUEST", "HA_SPI_INFO_RESPONSE"},  
					
					{"AAA_SPI_PROFILE_NUMBER_INFO_REQUEST", "AAA_SPI_PROFILE_NUMBER_INFO_RESPONSE"}, 
					{"AAA_SPI_INFO_REQUEST", "AAA_SPI_INFO_RESPONSE"}, 
					
					{"MOBILE_IP_MODE_INFO_REQUEST", "MOBILE_IP_MODE_INFO_RESPONSE"} 
					
					};
			return neededATCommands;
 		}
		return null;
    }
	
	public String getModel() {
		return model;
	}
	public void setModel(String inModel) {
		model = inModel;
	}
	/**
	 * @see com.calvonor.bvdm.modemlib.messages.BTC_ModemMessage
	 */
	public int responseMsgType(){
    	// Matches the type that the response class sets in its constructor, which links this
    	// request to its reply.
    	return 74;
    }
    
	/**
	 * @see com.calvonor.bvdm.modemlib.messages.BTC_ModemMessage
	 */
	public int timeout(){
		return 10000;
	}
} //End Class
