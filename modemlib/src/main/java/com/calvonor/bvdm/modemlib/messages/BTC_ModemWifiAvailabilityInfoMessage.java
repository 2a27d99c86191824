/*
 * Carries a Wi-Fi availability flag on message type 121, which is set after the parent constructor
 * runs. setATResponse only matches the reply and does not change the flag, so the flag stays false
 * unless setWifiAvailable is called. getATCommand returns an empty string, so this message builds
 * no setting command.
 */
package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

public class BTC_ModemWifiAvailabilityInfoMessage extends BTC_ModemWifiAvailabilityInfoRequestMessage
{
	private boolean wifiAvailable = false;
	
	public BTC_ModemWifiAvailabilityInfoMessage(){ setAbsoluteMsgType(121); };
	public BTC_ModemWifiAvailabilityInfoMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
	{
		super();
		setAbsoluteMsgType(121);
		if(null!=inBTC_ATCommandsConstants)setATCommandsConstants(inBTC_ATCommandsConstants);
	}
	
	@Override
	public Object clone() 
	{
		BTC_ModemWifiAvailabilityInfoMessage msg = new BTC_ModemWifiAvailabilityInfoMessage(ATCommandsConstants);
		msg.setEsn(this.getEsn());
		// The flag is copied directly; it is the only value this class carries besides the serial.
		msg.setWifiAvailable(isWifiAvailable());
		return msg;
	}
	
	@Override
	public void setATResponse(String inATResponse)
	{
		if(null!=inATResponse)
		{
			// No field is read back from the matched reply here.
			matchAtResponseToNeededFields(inATResponse);
		}
	}

	@Override
	public String getATCommand() 
	{
		String buffer = "";
		return buffer;
	}
	
	public boolean isWifiAvailable() {return wifiAvailable; }
	public void setWifiAvailable(boolean isAvailable) { this.wifiAvailable = isAvailable; }
}
