package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * Asks the modem for its DMZ settings. It has type 93, and the reply is expected as type 92.
 */
public class BTC_ModemDmzInfoRequestMessage extends BTC_ModemMessage
{
	public BTC_ModemDmzInfoRequestMessage()
	{
		super(93);
	}
	public BTC_ModemDmzInfoRequestMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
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
		BTC_ModemDmzInfoRequestMessage msg = new BTC_ModemDmzInfoRequestMessage(ATCommandsConstants);

		msg.setEsn(getEsn());
		
		return (Object)msg;
	}

	// Returns the needed AT Commands to request modem messages.
	public String[][] getATInfoRequestAsArray()
	{
		// Stays null when no AT command constants are set, so callers then get no command list.
		String[][] neededATCommands = null;

		if (null != ATCommandsConstants) {

			// Each row pairs a request key with its response key. The request key is also the name
			// the info message reads each value back under.
			neededATCommands = 	new String[][] {
									
										{
											"DMZ_ENABLE_INFO_REQUEST",
											"DMZ_ENABLE_INFO_RESPONSE"
										},
										{
											"DMZ_IP_ADDRESS_INFO_REQUEST",
											"DMZ_IP_ADDRESS_INFO_RESPONSE"
										},
                                                                                {
											"PORT_FORWARD_MODE_ENABLE_INFO_REQUEST",
											"PORT_FORWARD_MODE_ENABLE_INFO_RESPONSE"
										}

									 };
		}

		return neededATCommands;
	}

	public int responseMsgType()
	{
		// to do: figure out the proper type
		return 92;
	}
	public int timeout()
	{
		// to do: figure out the proper timeout
		return 10000; //10 seconds
	}
}
