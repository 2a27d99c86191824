package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * Sets the modem's FTP server state. Type 116 replaces the parent's 115, and a reply of type 51 is
 * expected.
 */
public class BTC_ModemFtpServerInfoMessage extends BTC_ModemFtpServerInfoRequestMessage
{
	// Public Methods
	public BTC_ModemFtpServerInfoMessage()
	{
		super();

		setAbsoluteMsgType(116);	
	}
        public BTC_ModemFtpServerInfoMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
	{
		this();

		if (null != inBTC_ATCommandsConstants) {

			setATCommandsConstants(inBTC_ATCommandsConstants);
		}
	}

	// BTC_ModemMessage Virtual Methods
	//	All subclasses should implement the following functions to return
	//	their localy stored information
	// --------------------------------------------------------------
	// Returns a deep clone of the class
	public Object clone()
	{
		BTC_ModemFtpServerInfoMessage msg = new BTC_ModemFtpServerInfoMessage(ATCommandsConstants);

		msg.setEsn(getEsn());
		msg.setFtpServerState(getFtpServerState());

		return (Object)msg;
	}

	public void setATResponse(String inATResponse)
	{
		if (null != inATResponse) {

			// Parses like the parent, so unparseable state text leaves the state unchanged.
			matchAtResponseToNeededFields(inATResponse);

			// Set the data
			setFtpServerStateAsString(getAttriuteValue("FTP_SERVER_INFO_REQUEST"));
		}
	}

         public String getATCommand()
	{
		String buffer = "";

		if (null != ATCommandsConstants) {

			// The state is sent as text. FTP_SERVER_OPEN gives "1", and an unset state gives "-1".
			String [][] neededATCommands = 	{
									{
										ATCommandsConstants.getATCommandValue("FTP_SERVER_SETTING_REQUEST"), getFtpServerState() + ""
									}
								};

			buffer = new String((buildSettingATCommand(neededATCommands)).getBytes());
		}
		return buffer;
	}

	public int responseMsgType()
	{
		// to do: figure out the proper type
		return 51;
	}
	public int timeout()
	{
		// to do: figure out the proper timeout
		return 40000; // 40 sec
	}
}
