/*
 * Asks a modem for its serial-over-IP server settings. The request carries type 88, names the two
 * settings to query, and expects a reply of type 89, the type the settings message in this package
 * sets for itself.
 */
package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

public class BTC_ModemConfigurationSerialIpInfoRequestMessage extends BTC_ModemMessage {

	public BTC_ModemConfigurationSerialIpInfoRequestMessage() {
		super(88);
	} 

	public BTC_ModemConfigurationSerialIpInfoRequestMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants) {
		this();
		if (null != inBTC_ATCommandsConstants) {
			setATCommandsConstants(inBTC_ATCommandsConstants);
		}
	}

	public Object clone() {

		BTC_ModemConfigurationSerialIpInfoRequestMessage msg = new BTC_ModemConfigurationSerialIpInfoRequestMessage(ATCommandsConstants);
		msg.setEsn(getEsn());
		return msg;
	}

	/**
	 * Each row pairs a request key with its response key. The result is null when no command
	 * constants are set, even though the rows do not use them.
	 */
	public String[][] getATInfoRequestAsArray() {
		if (null != ATCommandsConstants) {
			String[][] neededATCommands = { 
					{"SERIAL_IP_SERVER_ENABLED_INFO_REQUEST",
						"SERIAL_IP_SERVER_ENABLED_INFO_RESPONSE"},
					{"SERIAL_IP_SERVER_INACTIVITY_TIMER_INFO_REQUEST",
						"SERIAL_IP_SERVER_INACTIVITY_TIMER_INFO_RESPONSE"} 
				};

			return neededATCommands;
		}
		return null;
	}

	public int responseMsgType() {
		return 89;
	}

	public int timeout() {
		return 10000;
	}
}
