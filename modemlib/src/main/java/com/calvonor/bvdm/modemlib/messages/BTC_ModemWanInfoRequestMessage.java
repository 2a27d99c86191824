/*
 * Asks the modem for the always-on dial delay and the PPP termination timer. It is created as type
 * 86 and expects a type 85 reply, the type the WAN info subclass takes on. That subclass reads
 * each value by the request keys returned here.
 */
package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

public class BTC_ModemWanInfoRequestMessage extends BTC_ModemMessage
{
	public BTC_ModemWanInfoRequestMessage()
	{
		super(86);
	}
	public BTC_ModemWanInfoRequestMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
	{
		super(86);
		if(null!=inBTC_ATCommandsConstants)setATCommandsConstants(inBTC_ATCommandsConstants);

	}
		
	@Override
	public Object clone() 
	{
		BTC_ModemWanInfoRequestMessage msg = new BTC_ModemWanInfoRequestMessage(ATCommandsConstants);
		msg.setEsn(this.getEsn());
		return msg;
	}
	
	@Override
	public String[][] getATInfoRequestAsArray() 
	{
		if(null!=ATCommandsConstants)
		{
			// Each row pairs a request key with the key of its response. The method returns null
			// when no command constants are set.
			String[][] neededATCommands = 
				{
					{"ALWAYS_ON_DELAY_DIAL_INFO_REQUEST",           "ALWAYS_ON_DELAY_DIAL_INFO_RESPONSE"},
					{"WAN_PPP_TERMINATION_TIMER_INFO_REQUEST",      "WAN_PPP_TERMINATION_TIMER_INFO_RESPONSE"}
				};
			return neededATCommands;
		}
		return null;
	}
		
	@Override
	public int responseMsgType() {return 85;}
	@Override
	public int timeout() {return 10000;}

}
