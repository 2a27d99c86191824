/*
 * Advanced activation message with type code 55 that carries a type string naming the activation
 * procedure; the constants below give the expected names. getATCommand always returns an empty
 * string. setATResponse only matches a non-null reply against the needed fields and extracts no
 * values of its own.
 */
package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

public class BTC_ModemAdvancedActivationInfoMessage extends BTC_ModemAdvancedActivationInfoRequestMessage {
	public static final String IOTA = "IOTA";	
	public static final String OTASP = "OTASP";
	
	public static final String OTASP_TELUS = "OTASP_TELUS";
	
	public static final String OTASP_ALLTEL = "OTASP_ALLTEL";
	public static final String OTASP_ALLTEL_MDN = "OTASP_ALLTEL_MDN";
	public static final String OTASP_ALLTEL_PRL = "OTASP_ALLTEL_PRL";
	
	public static final String OTASP_ALLTEL_SIERRA = "OTASP_ALLTEL_SIERRA";
	public static final String OTASP_ALLTEL_SIERRA_MDN = "OTASP_ALLTEL_SIERRA_MDN";
	public static final String OTASP_ALLTEL_SIERRA_PRL = "OTASP_ALLTEL_SIERRA_PRL";
	
	public static final String IOTA_SIERRA = "IOTA_SIERRA";
	public static final String OTASP_SIERRA = "OTASP_SIERRA";
	
	public static final String OTASP_TELUS_SIERRA = "OTASP_TELUS_SIERRA";
	
	private String type = "";
	
	public BTC_ModemAdvancedActivationInfoMessage() {
		super();
		// This runs after super(), so 55 replaces any type the parent constructor assigned.
		setAbsoluteMsgType(55);
	}
	
	public BTC_ModemAdvancedActivationInfoMessage(final BTC_ATCommandsConstants inBTC_ATCommandsConstants) {
		this();
		if (null != inBTC_ATCommandsConstants) {
			setATCommandsConstants(inBTC_ATCommandsConstants);
		}
	}
	
	@Override
	public Object clone() {
    	// The clone gets the same AT constants, the ESN and the type.
    	BTC_ModemAdvancedActivationInfoMessage infoMsg = new BTC_ModemAdvancedActivationInfoMessage(ATCommandsConstants);
    	infoMsg.setEsn(getEsn());
    	infoMsg.setType(getType());
    	return infoMsg;
    }
	
	@Override
	public void setATResponse(final String inATResponse){
		if (null != inATResponse) {
			matchAtResponseToNeededFields(inATResponse);
		}
	}
	
	@Override
	public String getATCommand() {
		String buffer = "";
		
		return buffer;
	}
	
	public String getType() {
		return type;
	}
	
	public void setType(final String inType) {
		// The value is stored exactly as given, including null, so getType can return null, unlike
		// the string setters elsewhere that turn null into an empty string.
		type = inType;
	}
}
