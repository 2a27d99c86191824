package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * Reply to the ESN request. It has type 48, matching the request's response type.
 */
public class BTC_ModemEsnInfoMessage extends BTC_ModemEsnInfoRequestMessage
{
	// Public Methods
	public BTC_ModemEsnInfoMessage()
	{
		super();

		setAbsoluteMsgType(48);
	}
	public BTC_ModemEsnInfoMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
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
		BTC_ModemEsnInfoMessage msg = new BTC_ModemEsnInfoMessage(ATCommandsConstants);

		msg.setEsn(getEsn());

		return (Object)msg;
	}

	public void setATResponse(String inATResponse)
	{
		if (null != inATResponse) {

			// The value is read back under the request key and stored as the message's ESN.
			matchAtResponseToNeededFields(inATResponse);

			// Set the data
			setEsn(getAttriuteValue("ESN_INFO_REQUEST"));
		}
	}

}
