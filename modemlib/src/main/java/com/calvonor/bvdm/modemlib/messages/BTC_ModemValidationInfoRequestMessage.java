/*
 * Builds the request for firmware version and model. It is created as type 64 and expects a type
 * 63 reply, the type the validation info subclass takes on. The key pairs it returns are the ones
 * that subclass's setATResponse uses to find each value by its request key.
 */
package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

public class BTC_ModemValidationInfoRequestMessage extends BTC_ModemMessage
{
	public BTC_ModemValidationInfoRequestMessage()
	{
		super(64);
	}
	public BTC_ModemValidationInfoRequestMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
	{
		super(64);
		// A null argument is ignored, so setATCommandsConstants runs only for a real constants
		// object.
		if(null!=inBTC_ATCommandsConstants)setATCommandsConstants(inBTC_ATCommandsConstants);
	}
	
	@Override
	public Object clone() 
	{
		BTC_ModemValidationInfoRequestMessage msg = new BTC_ModemValidationInfoRequestMessage(ATCommandsConstants);
		msg.setEsn(this.getEsn());
		return msg;
	}
		
	@Override
	public String[][] getATInfoRequestAsArray() 
	{
		if(null!=ATCommandsConstants)
		{
			// Each row pairs a request key with the key of its expected response. The method
			// returns null when no command constants are set.
			String[][] neededATCommands = 
				{
					{"FIRMWARE_VERSION_INFO_REQUEST", "FIRMWARE_VERSION_INFO_RESPONSE"},
					{"MODEL_INFO_REQUEST",            "MODEL_INFO_RESPONSE"}
				};
			return neededATCommands;
		}
		return null;
	}
	
	@Override
	public int responseMsgType() {return 63;}

	@Override
	public int timeout() {return 10000;}

	
}
