/*
 * Asks the modem for its GRE pass-through enable flag and IP address. It is created as type 84 and
 * expects a type 83 reply, the type the VPN info subclass takes on. That subclass reads each value
 * by the request keys returned here.
 */
package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

public class BTC_ModemVpnInfoRequestMessage extends BTC_ModemMessage
{
	public BTC_ModemVpnInfoRequestMessage()
	{
		super(84);
	}
	public BTC_ModemVpnInfoRequestMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
	{
		super(84);
		if(null!=inBTC_ATCommandsConstants)setATCommandsConstants(inBTC_ATCommandsConstants);
	}
	
	@Override
	public Object clone() 
	{
		BTC_ModemVpnInfoRequestMessage msg = new BTC_ModemVpnInfoRequestMessage(ATCommandsConstants);
		msg.setEsn(this.getEsn());
		return msg;
	}
	
	@Override
	public String[][] getATInfoRequestAsArray() 
	{
		if(null!=ATCommandsConstants)
		{
			// Each row pairs a request key with its response key, and lookups go by key rather
			// than by row order. The method returns null when no command constants are set.
			String[][] neededATCommands = 
				{
					{"GRE_PASS_THROUGH_ENABLE_INFO_REQUEST",    "GRE_PASS_THROUGH_ENABLE_INFO_RESPONSE"},
					{"GRE_PASS_THROUGH_IP_ADDRESS_INFO_REQUEST","GRE_PASS_THROUGH_IP_ADDRESS_INFO_RESPONSE"}
				};
			return neededATCommands;
		}
		return null;
	}
	
	@Override
	public int responseMsgType() {return 83;}
	@Override
	public int timeout() {return 10000;}
	
}
