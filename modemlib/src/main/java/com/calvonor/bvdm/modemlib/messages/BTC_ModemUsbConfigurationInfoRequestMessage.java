/*
 * Asks the modem for its three USB address settings. It is created as type 90 and expects a type
 * 91 reply, which is the type the USB configuration info subclass sets for itself. The array it
 * returns pairs each request key with its response key, and the subclass's setATResponse reads the
 * parsed values by those same request keys.
 */
package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

public class BTC_ModemUsbConfigurationInfoRequestMessage extends BTC_ModemMessage
{
	public BTC_ModemUsbConfigurationInfoRequestMessage()
	{
		super(90);		
	}
	public BTC_ModemUsbConfigurationInfoRequestMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
	{
		super(90);	
		// A null argument is skipped, so the message keeps whatever command constants it already
		// had.
		if(null!=inBTC_ATCommandsConstants)setATCommandsConstants(inBTC_ATCommandsConstants);
	}
	
	@Override
	public Object clone() 
	{
		BTC_ModemUsbConfigurationInfoRequestMessage msg = new BTC_ModemUsbConfigurationInfoRequestMessage(ATCommandsConstants);
		msg.setEsn(this.getEsn());
		return msg;
	}
	
	@Override
	public String[][] getATInfoRequestAsArray() 
	{
		if(null!=ATCommandsConstants)
		{
			// The row order here (modem IP, host IP, mask) differs from the read order in the
			// subclass. Values are looked up by key, so the order does not matter. Returns null
			// when no command constants are set.
			String[][] neededATCommands = 
				{
					{"USB_MODEM_IP_ADDRESS_INFO_REQUEST",           "USB_MODEM_IP_ADDRESS_INFO_RESPONSE"},
					{"USB_HOST_IP_ADDRESS_INFO_REQUEST",            "USB_HOST_IP_ADDRESS_INFO_RESPONSE"},
					{"USB_SUBNET_MASK_INFO_REQUEST",                "USB_SUBNET_MASK_INFO_RESPONSE"}
				};
			return neededATCommands;
		}
		return null;
	}

	@Override
	public int responseMsgType() {return 91;}
	@Override
	public int timeout() {return 10000;}
}
