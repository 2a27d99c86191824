/*
 * Asks a modem for one connection profile. The request carries type 19, lists seven profile
 * settings to query, and expects a reply of type 20, the type the profile message in this package
 * sets for itself. The profile number is not among the queried settings.
 */
package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

public class BTC_ModemConnectionProfileInfoRequestMessage extends BTC_ModemMessage {

	public BTC_ModemConnectionProfileInfoRequestMessage() {
		super(19);
	}
	
	public BTC_ModemConnectionProfileInfoRequestMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants) {
		this();
		if (null != inBTC_ATCommandsConstants) {
			setATCommandsConstants(inBTC_ATCommandsConstants);
		}
	}
	
	public Object clone() {

		BTC_ModemConnectionProfileInfoRequestMessage msg = new BTC_ModemConnectionProfileInfoRequestMessage(ATCommandsConstants);
		msg.setEsn(getEsn());
		return msg;
	}

	/**
	 * Each row holds the request key first and the response key second. The profile message looks
	 * values up by these request keys. Null is returned when no command constants are set.
	 */
	public String[][] getATInfoRequestAsArray() {
		if (null != ATCommandsConstants) {
			String[][] neededATCommands = { 
					{"CONNECTION_PROFILE_PPP_PROTOCOL_INFO_REQUEST",
						"CONNECTION_PROFILE_PPP_PROTOCOL_INFO_RESPONSE" },
					{ "CONNECTION_PROFILE_USER_NAME_INFO_REQUEST", "CONNECTION_PROFILE_USER_NAME_INFO_RESPONSE" },
					{ "CONNECTION_PROFILE_PASSWORD_INFO_REQUEST", "CONNECTION_PROFILE_PASSWORD_INFO_RESPONSE" },
					{ "CONNECTION_PROFILE_DIAL_STRING_INFO_REQUEST","CONNECTION_PROFILE_DIAL_STRING_INFO_RESPONSE" },
					{ "CONNECTION_PROFILE_INITIATION_INFO_REQUEST", "CONNECTION_PROFILE_INITIATION_INFO_RESPONSE" },
					{ "CONNECTION_PROFILE_INITIALIZATION_STRING_INFO_REQUEST","CONNECTION_PROFILE_INITIALIZATION_STRING_INFO_RESPONSE" },
					{ "CONNECTION_PROFILE_INITIATION_FREQUENCY_INFO_REQUEST","CONNECTION_PROFILE_INITIATION_FREQUENCY_INFO_RESPONSE"}};
	
			return neededATCommands;
		}
		return null;
	}

	public int responseMsgType() {
		return 20;
	}

	public int timeout() {
		return 10000;
	}
}
