package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * Message of type 104 with no fields of its own. Its clone keeps only the command constants and
 * does not copy the ESN.
 */
public class BTC_ModemFactorySettingResponseInfoMessage extends BTC_ModemMessage
{
	// Public Methods
	public BTC_ModemFactorySettingResponseInfoMessage()
	{
		super(104);
	}
	public BTC_ModemFactorySettingResponseInfoMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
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
		BTC_ModemFactorySettingResponseInfoMessage msg = new BTC_ModemFactorySettingResponseInfoMessage(ATCommandsConstants);

		return (Object)msg;
	}
}
