package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * Restores the modem's factory settings. It has type 103, and the reply is expected as type 51.
 */
public class BTC_ModemFactorySettingsInfoMessage extends BTC_ModemMessage
{
	// Private Members
	private String	status			= "";

	// Public Methods
	public BTC_ModemFactorySettingsInfoMessage()
	{
		super(103);
	}
	public BTC_ModemFactorySettingsInfoMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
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
		BTC_ModemFactorySettingsInfoMessage msg = new BTC_ModemFactorySettingsInfoMessage(ATCommandsConstants);

		msg.setEsn(getEsn());
		msg.setStatus(getStatus());

		return (Object)msg;
	}

	public void setATResponse(String inATResponse)
	{
		if (null != inATResponse) {

			matchAtResponseToNeededFields(inATResponse);
			System.out.println("BTC_OtaspStatusInfoMessage: response=" + inATResponse);
			// The whole raw response becomes the status, not a parsed field.
			setStatus(inATResponse);
			System.out.println("BTC_OtaspStatusInfoMessage: status=" + getStatus());
		}
	}
	public String getATCommand()
	{
		// Stays empty when no AT command constants are set.
		String buffer = "";

		if (null != ATCommandsConstants) {

			// The trailing carriage return ends the AT command line.
			buffer = ATCommandsConstants.getATCommandValue("RESTORE_MODEM_FACTORY_SETTINGS_SETTING_REQUEST") + "\r";
		}
		return buffer;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String inStatus)
	{
		status = inStatus;
	}

	public int responseMsgType()
	{
		return 51;
	}
	public int timeout()
	{
		// to do: figure out the proper timeout
		return 3000;
	}

}
