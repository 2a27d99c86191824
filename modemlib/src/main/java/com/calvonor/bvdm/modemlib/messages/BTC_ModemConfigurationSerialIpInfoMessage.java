/*
 * Holds a modem's serial-over-IP server settings, an enable flag and an inactivity timeout, as a
 * message of absolute type 89 that works in both directions. setATResponse fills the two fields
 * from a modem reply. It looks values up under the same request names its parent lists in
 * getATInfoRequestAsArray. getATCommand writes the current fields back as setting commands.
 * Callers set and read the enable flag only in boolean or "true"/"false" form, which store "1" or
 * "0"; the raw string stays private.
 */
package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

import java.util.Vector;

public class BTC_ModemConfigurationSerialIpInfoMessage extends BTC_ModemConfigurationSerialIpInfoRequestMessage {

	private String enableSerialServer = "0";
	private String serialIpInactivityTimeout = "0";

	Vector dataVector = new Vector(0, 1);

	public BTC_ModemConfigurationSerialIpInfoMessage() {
		super();
		setAbsoluteMsgType(89);
	}

	public BTC_ModemConfigurationSerialIpInfoMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants) {
		this();
		if (null != inBTC_ATCommandsConstants) {
			setATCommandsConstants(inBTC_ATCommandsConstants);
		}
	}

	/**
	 * Copies only the ESN and the two setting fields. The command constants object is passed to
	 * the constructor, which skips it when null.
	 */
	public Object clone() {

		BTC_ModemConfigurationSerialIpInfoMessage msg = new BTC_ModemConfigurationSerialIpInfoMessage(
				ATCommandsConstants);
		msg.setEsn(getEsn());

		msg.setEnableSerialServer(getEnableSerialServer());
		msg.setSerialIpInactivityTimeout(getSerialIpInactivityTimeout());

		return msg;
	}

	/**
	 * A null reply leaves both fields unchanged.
	 */
	public void setATResponse(String s) {
		if (null != s) {
			matchAtResponseToNeededFields(s);

			setEnableSerialServer(getAttriuteValue("SERIAL_IP_SERVER_ENABLED_INFO_REQUEST"));
			setSerialIpInactivityTimeout(getAttriuteValue("SERIAL_IP_SERVER_INACTIVITY_TIMER_INFO_REQUEST"));
		}
	}

	/**
	 * Returns "" when no command constants are set. Otherwise each setting command name is paired
	 * with its current value, enable flag first, then timeout.
	 */
	public String getATCommand() {
		String buffer = "";

		if (null != ATCommandsConstants) {
			String[][] neededATCommands;

			neededATCommands = new String[][] {
					{ ATCommandsConstants
							.getATCommandValue("SERIAL_IP_SERVER_ENABLED_SETTING_REQUEST"),
							getEnableSerialServer() },
					{ ATCommandsConstants
							.getATCommandValue("SERIAL_IP_SERVER_INACTIVITY_TIMER_SETTING_REQUEST"),
							getSerialIpInactivityTimeout() } };

			buffer = new String(buildSettingATCommand(neededATCommands).getBytes());
		}
	
		return buffer;

	}

	private String getEnableSerialServer() {
		return enableSerialServer;
	}
	
	/**
	 * Empty and "0" read as "false". Any other stored value reads as "true", such as "2" taken raw
	 * from a modem reply.
	 */
	public String getEnableSerialServerFromString() {
		String retval = "false";
		if (getEnableSerialServer()
				.equalsIgnoreCase("0")
				|| getEnableSerialServer()
						.equalsIgnoreCase("")) {
			retval = "false";
		} else {
			retval = "true";
		}
		return retval;
	}
	
	public boolean getEnableSerialServerAsBoolean() {
		boolean retVal = true;
		if (getEnableSerialServer()
				.equalsIgnoreCase("0")
				|| getEnableSerialServer()
						.equalsIgnoreCase("")) {
			retVal = false;
		}
		return retVal;
	}
	
	public String getSerialIpInactivityTimeout() {
		return serialIpInactivityTimeout;
	}
	
	private void setEnableSerialServer(String s) {
		enableSerialServer = s;
	}
	
	/**
	 * Only "true", in any letter case, stores "1"; every other string stores "0". s must not be
	 * null.
	 */
	public void setEnableSerialServerFromString(String s) {
		if (s.equalsIgnoreCase("true")) {
			enableSerialServer = "1";
		} else {
			enableSerialServer = "0";
		}
	}
	
	public void setEnableSerialServerFromBoolean(boolean b) {
		if (b) {
			enableSerialServer = "1";
		} else {
			enableSerialServer = "0";
		}
	}
	
	public void setSerialIpInactivityTimeout(String s) {
		serialIpInactivityTimeout = s;
	}

	public int responseMsgType() {
		return 51;
	}

	public int timeout() {
		return 3000;
	}
}
