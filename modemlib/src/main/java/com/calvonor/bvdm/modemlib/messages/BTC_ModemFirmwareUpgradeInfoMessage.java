/*
 * Handles a modem firmware-upgrade exchange. getATCommand sends the firmware status as the single
 * value of the upgrade setting command, and setATResponse records whether the reply succeeded
 * along with its text. The class extends the upgrade request message, replacing type 41 with 42,
 * and also carries an FTP user, password and file path that clone copies.
 */
package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

public class BTC_ModemFirmwareUpgradeInfoMessage extends BTC_ModemFirmwareUpgradeInfoRequestMessage
{
	// Private Members
	private String filePath			= "";
	private String ftpUser			= "";
	private String ftpPassword		= "";
	/**
	 * Starts at -1, so getATCommand sends "-1" unless a status is set first.
	 */
	private int firmwareStatus		= -1;
        private String upgradeSessionReplyString  = "";
        /**
         * Stays -1 until a response arrives, then becomes 1 for success or 0 otherwise.
         */
        private int upgradeSessionReplyStatus  = -1;

	// Public Methods
	public BTC_ModemFirmwareUpgradeInfoMessage()
	{
		super();

		// Replaces the parent's type 41 with 42, which matches this class's responseMsgType.
		setAbsoluteMsgType(42);
	}
	public BTC_ModemFirmwareUpgradeInfoMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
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
		BTC_ModemFirmwareUpgradeInfoMessage msg = new BTC_ModemFirmwareUpgradeInfoMessage(ATCommandsConstants);

		msg.setEsn(getEsn());
		msg.setFilePath(getFilePath());
		msg.setFtpPassword(getFtpPassword());
		msg.setFtpUser(getFtpUser());
		msg.setFirmwareStatus(getFirmwareStatus());
                // These reply fields are read directly rather than through getters.
                // setUpgradeSessionReplyString ignores null, so the copy's empty default stays if
                // the source holds null.
                msg.setUpgradeSessionReplyString(upgradeSessionReplyString);
                msg.setUpgradeSessionReplyStatus(upgradeSessionReplyStatus);

		return (Object)msg;
	}

	public void setATResponse(String inATResponse)
	{
    	 	// check for OK string, if not in the string then 
                 // it is an NOK thus status set to 0
                     if (null != inATResponse) {
                        // NOK is excluded explicitly because "NOK" contains "OK". For example,
                        // "OK" gives 1, "NOK" gives 0, and a reply with neither gives 0.
                        if(inATResponse.contains("OK") && !inATResponse.contains("NOK"))
                         setUpgradeSessionReplyStatus(1);
                         else
                        // it is an NOK, thus set status to 0
                         setUpgradeSessionReplyStatus(0); 

			// The status above depends only on the raw text; the matching must still run before
			// the attribute lookup below.
			matchAtResponseToNeededFields(inATResponse);

			// Set the data
			setUpgradeSessionReplyString(getAttriuteValue("FIRMWARE_UPGRADE_INFO_REQUEST"));
		}
	}

        public String getATCommand()
	{
		String buffer = "";

		if (null != ATCommandsConstants) {

			// One row: the upgrade setting command paired with firmwareStatus as decimal text, so
			// status 1 becomes "1".
			String [][] neededATCommands = 	{
									{
										ATCommandsConstants.getATCommandValue("FIRMWARE_UPGRADE_SETING_REQUEST"), getFirmwareStatus() + ""
									}
								};

			buffer = new String((buildSettingATCommand(neededATCommands)).getBytes());
		}
		// Empty when no command constants are set.
		return buffer;
	}


	public String getFilePath ()
	{
		return filePath;
	}

	public String getFtpUser ()
	{
		return ftpUser;
	}

	public String getFtpPassword ()
	{
		return ftpPassword;
	}

	public void setFilePath (String inFilePath)
	{
		filePath = inFilePath;
	}

	public void setFtpUser (String inUser)
	{
		ftpUser = inUser;
	}

	public void setFtpPassword (String inPasswword)
	{
		ftpPassword = inPasswword;
	}

	public void setFirmwareStatusAsString(String inFirmwareStatus)
	{
		if (null != inFirmwareStatus) {

			try {

				// Text such as "abc" throws NumberFormatException, which is swallowed, leaving the
				// previous status; null input is skipped entirely.
				firmwareStatus = (Integer.parseInt(inFirmwareStatus));
			}

			catch (Exception ex){ }
		}
	}

	public void setFirmwareStatus (int inFirmwareStatus)
	{
		firmwareStatus = inFirmwareStatus;
	}

	public int getFirmwareStatus ()
	{
		return firmwareStatus;
	}

        public void setUpgradeSessionReplyString (String inReply)
        {
            // A null reply leaves the previous string in place.
            if(null != inReply)
		upgradeSessionReplyString = inReply;
        }

        public String getUpgradeSessionReplyString ()
        {
                return upgradeSessionReplyString;
        }


        public void setUpgradeSessionReplyStatus (int inStatus)
        {
                upgradeSessionReplyStatus = inStatus;
        }

        public int getUpgradeSessionReplyStatus ()
        {
                return upgradeSessionReplyStatus;
        }


	public int responseMsgType()
	{
		// to do: figure out the proper type
		return 42;
	}
	/**
	 * Waits 40000 ms, four times the request parent's 10000 ms.
	 */
	public int timeout()
	{
		// to do: figure out the proper timeout
		return 40000; // 40 sec
	}

}
