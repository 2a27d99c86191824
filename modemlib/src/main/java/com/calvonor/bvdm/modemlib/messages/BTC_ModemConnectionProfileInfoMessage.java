/*
 * Holds the settings of one modem connection profile as a message of absolute type 20, the reply
 * type its parent request asks for. The settings are credentials, dial string, initiation mode and
 * frequency, initialization string, PPP protocol and profile number. setATResponse fills the
 * fields from a modem reply, looking them up under the request names the parent lists.
 * getATCommand writes the current fields back as an ordered sequence of setting commands. clone
 * carries every field plus the ESN.
 */
package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

public class BTC_ModemConnectionProfileInfoMessage extends BTC_ModemConnectionProfileInfoRequestMessage {

	public static final String NOTHING = "0";
	public static final String PAP = "1";
	public static final String CHAP = "2";
	public static final String PAP_CHAP = "3";

	private String userName = "";
	private String connectionInitializationString = "";
	private String password = "";
	private String connectionInitiation = "";
	private String dialString = "";
	private String timeIntervalString = "0";
	/**
	 * Defaults to profile 1. setATResponse never changes it, so getATCommand writes to this
	 * profile unless a caller sets another.
	 */
	private String connectionProfileNumber = "1";
	private String pppProtocol = "";

	public BTC_ModemConnectionProfileInfoMessage() {
		super();

		setAbsoluteMsgType(20);
	}

	public BTC_ModemConnectionProfileInfoMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants) {
		this();
		if (null != inBTC_ATCommandsConstants) {
			setATCommandsConstants(inBTC_ATCommandsConstants);
		}
	}

	/**
	 * The profile number is copied too, so a clone writes to the same profile.
	 */
	public Object clone() {

		BTC_ModemConnectionProfileInfoMessage msg = new BTC_ModemConnectionProfileInfoMessage(ATCommandsConstants);
		msg.setEsn(getEsn());

		msg.setUserName(getUserName());
		msg.setConnectionInitializationString(getConnectionInitializationString());
		msg.setPassword(getPassword());
		msg.setConnectionInitiation(getConnectionInitiation());
		msg.setDialString(getDialString());
		msg.setTimeInterval(getTimeInterval());
		msg.setConnectionProfileNumber(getConnectionProfileNumber());

		msg.setPppProtocol(getPppProtocol());

		return msg;
	}

	public void setATResponse(String inATResponse) {
		if (null != inATResponse) {
			matchAtResponseToNeededFields(inATResponse);

			// The lookup name is the request key, not the response key, matching the first column
			// of the parent's request array.
			String intitializationString = getAttriuteValue("CONNECTION_PROFILE_INITIALIZATION_STRING_INFO_REQUEST");

			// Strip surrounding quotes from the initialization string
			if ((null != intitializationString) && (intitializationString.startsWith("\""))) {
				intitializationString = intitializationString.substring(1, intitializationString.length());
			}

			if ((null != intitializationString) && (intitializationString.endsWith("\""))) {
				intitializationString = intitializationString.substring(0, intitializationString.length() - 1);
			}

			// Stored through setPppProtocol, which turns a null value into "".
			setPppProtocol(getAttriuteValue("CONNECTION_PROFILE_PPP_PROTOCOL_INFO_REQUEST"));

			setConnectionInitializationString(intitializationString);
			setConnectionInitiation(getAttriuteValue("CONNECTION_PROFILE_INITIATION_INFO_REQUEST"));
			setDialString(getAttriuteValue("CONNECTION_PROFILE_DIAL_STRING_INFO_REQUEST"));
			setPassword(getAttriuteValue("CONNECTION_PROFILE_PASSWORD_INFO_REQUEST"));
			setUserName(getAttriuteValue("CONNECTION_PROFILE_USER_NAME_INFO_REQUEST"));
			setTimeInterval(getAttriuteValue("CONNECTION_PROFILE_INITIATION_FREQUENCY_INFO_REQUEST"));
		}
	}

	/**
	 * Returns "" with no command constants. The nine rows go out in this order. The profile number
	 * is sent twice, once before the credentials and again just before the initialization string,
	 * each time paired with a different setting command. Values are sent as stored, so the
	 * initialization string goes out without the quotes setATResponse stripped.
	 */
	public String getATCommand() {
		String buffer = "";

		if (null != ATCommandsConstants) {
			String[][] neededATCommands;

			neededATCommands = new String[][] {
					{ ATCommandsConstants
							.getATCommandValue("CONNECTION_PROFILE_PPP_PROTOCOL_SETTING_REQUEST"),
							getPppProtocol() },
					{ ATCommandsConstants
							.getATCommandValue("CONNECTION_PROFILE_NUMBER_SETTING_REQUEST"),
							getConnectionProfileNumber() },
					{ ATCommandsConstants
							.getATCommandValue("CONNECTION_PROFILE_USER_NAME_SETTING_REQUEST"),
							getUserName() },
					{ ATCommandsConstants
							.getATCommandValue("CONNECTION_PROFILE_PASSWORD_SETTING_REQUEST"),
							getPassword() },
					{ ATCommandsConstants
							.getATCommandValue("CONNECTION_PROFILE_DIAL_STRING_SETTING_REQUEST"),
							getDialString() },
					{ ATCommandsConstants
							.getATCommandValue("CONNECTION_PROFILE_INITIATION_SETTING_REQUEST"),
							getConnectionInitiation() },
					{ ATCommandsConstants
							.getATCommandValue("CONNECTION_PROFILE_NUMBER_FOR_INITIALIZATION_STRING_SETTING_REQUEST"),
							getConnectionProfileNumber() },
					{ ATCommandsConstants
							.getATCommandValue("CONNECTION_PROFILE_INITIALIZATION_STRING_SETTING_REQUEST"),
							getConnectionInitializationString() },
					{ ATCommandsConstants
							.getATCommandValue("CONNECTION_PROFILE_INITIATION_FREQUENCY_SETTING_REQUEST"),
							getTimeInterval() } };

			buffer = new String(buildSettingATCommand(neededATCommands).getBytes());
		}

		return buffer;

	}

	public String getConnectionInitiation() {
		return connectionInitiation;
	}

	public String getDialString() {
		return dialString;
	}

	public String getPassword() {
		return password;
	}

	public String getUserName() {
		return userName;
	}

	public String getTimeInterval() {
		return timeIntervalString;
	}

	public String getConnectionInitializationString() {
		return connectionInitializationString;
	}

	public String getConnectionProfileNumber() {
		return connectionProfileNumber;
	}

	public String getPppProtocol() {
		return pppProtocol;
	}

	public void setConnectionProfileNumber(String inConnectionProfileNumber) {
		connectionProfileNumber = inConnectionProfileNumber;
	}

	public void setConnectionInitiation(String connectionInitiation) {
		this.connectionInitiation = connectionInitiation;
	}

	public void setDialString(String dialString) {
		this.dialString = dialString;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setTimeInterval(String inTimeInterval) {
		// Null or "" becomes "0", so the frequency field always holds a non-empty value.
		timeIntervalString = ((null == inTimeInterval) || (inTimeInterval.equals(""))) ? "0" : inTimeInterval;
	}

	public void setConnectionInitializationString(String connectionInitializationString) {
		this.connectionInitializationString = connectionInitializationString;
	}

	public void setPppProtocol(String inPppProtocol) {
		// Only null is replaced; unlike setTimeInterval, "" is kept as "".
		pppProtocol = (null == inPppProtocol) ? "" : inPppProtocol;
	}

	public int responseMsgType() {
		return 51;
	}

	public int timeout() {
		return 3000;
	}

}
