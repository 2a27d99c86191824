package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * Asks the modem for its ESN. It has type 47, and the reply is expected as type 48.
 */
public class BTC_ModemEsnInfoRequestMessage extends BTC_ModemMessage
{
	public BTC_ModemEsnInfoRequestMessage()
	{
		super(47);
	}
	public BTC_ModemEsnInfoRequestMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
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
		BTC_ModemEsnInfoRequestMessage msg = new BTC_ModemEsnInfoRequestMessage(ATCommandsConstants);

		msg.setEsn(getEsn());

		return (Object)msg;
	}

	// Returns the needed AT Commands to request modem messages.
	public String[][] getATInfoRequestAsArray()
	{
		// Stays null when no AT command constants are set.
		String[][] neededATCommands = null;

		if (null != ATCommandsConstants) {

			// A single request/response key pair. The info message reads the result under the
			// request key.
			neededATCommands = 	new String[][] {
									{
										"ESN_INFO_REQUEST",
										"ESN_INFO_RESPONSE"
									 }
								};
		}

		return neededATCommands;
	}

	public int responseMsgType()
	{
		// to do: figure out the proper type
		return 48;
	}
	public int timeout()
	{
		// to do: figure out the proper timeout
		return 10000; //10 seconds
	}

}
