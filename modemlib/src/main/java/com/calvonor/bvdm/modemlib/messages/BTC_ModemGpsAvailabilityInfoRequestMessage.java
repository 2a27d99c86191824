package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * Requests GPS availability. It has type 34, and the reply is expected as type 33.
 */
public class BTC_ModemGpsAvailabilityInfoRequestMessage extends BTC_ModemMessage
{
	public BTC_ModemGpsAvailabilityInfoRequestMessage()
	{
		super(34);
	}

	public BTC_ModemGpsAvailabilityInfoRequestMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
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
		BTC_ModemGpsAvailabilityInfoRequestMessage msg = new BTC_ModemGpsAvailabilityInfoRequestMessage(ATCommandsConstants);

		msg.setEsn(getEsn());

		return (Object)msg;
	}

	// Returns the needed AT Commands to request modem messages.
	public String[][] getATInfoRequestAsArray()
	{
		// Stays null when no AT command constants are set.
		String[][] neededATCommands = null;

		if (null != ATCommandsConstants) {

			// Three request/response key pairs, listed in the order they are requested.
			neededATCommands = 	new String[][] {

									{
										"PHONE_NUMBER_INFO_REQUEST",
										"PHONE_NUMBER_INFO_RESPONSE"
									},

									{
										"MSID_INFO_REQUEST",
										"MSID_INFO_RESPONSE"
									 },

									{
										"SYSTEM_ID_INFO_REQUEST",
										"SYSTEM_ID_INFO_RESPONSE"
									}
								};
		}

		return neededATCommands;
	}

	public int responseMsgType()
	{
		// to do: figure out the proper type
		return 33;
	}

	public int timeout()
	{
		// to do: figure out the proper timeout
		return 10000; // 10 sec
	}
}
