package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * GPS availability reply. Type 33 replaces the parent's 34, matching the request's response type.
 */
public class BTC_ModemGpsAvailabilityInfoMessage extends BTC_ModemGpsAvailabilityInfoRequestMessage
{
	// Private Members
	private	boolean	gpsAvailable		= false;

	// Public Methods
	public BTC_ModemGpsAvailabilityInfoMessage()
	{
		super();

		setAbsoluteMsgType(33);
	}
	public BTC_ModemGpsAvailabilityInfoMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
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
		BTC_ModemGpsAvailabilityInfoMessage msg = new BTC_ModemGpsAvailabilityInfoMessage(ATCommandsConstants);

		msg.setEsn(getEsn());
		msg.setGpsAvailable(isGpsAvailable());

		return (Object)msg;
	}

	public void setATResponse(String inATResponse)
	{
		if (null != inATResponse) {

			matchAtResponseToNeededFields(inATResponse);

			// to do: set the data
		}
	}

	/**
	 * Always returns an empty string, so this message sends no setting command.
	 */
	public String getATCommand()
	{
		String buffer = "";
		return buffer;
	}
	
	public boolean isGpsAvailable ()
	{
		return gpsAvailable;
	}

	public void setGpsAvailable (boolean inGpsAvailable)
	{
		gpsAvailable = inGpsAvailable;
	}
}
