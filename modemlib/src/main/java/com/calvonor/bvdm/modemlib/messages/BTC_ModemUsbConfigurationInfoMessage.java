/*
 * Holds the modem's USB settings (index, modem IP, host IP, subnet mask) as strings and moves them
 * in both directions. setATResponse fills the fields from a modem reply, reading it by the request
 * keys that the parent's getATInfoRequestAsArray lists. getATCommand turns the current fields into
 * one setting command. The constructors first run the parent's type 90 setup and then change the
 * type to 91, so this object acts as the reply to the parent request.
 */
package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

public class BTC_ModemUsbConfigurationInfoMessage extends BTC_ModemUsbConfigurationInfoRequestMessage
{
	/**
	 * The index starts as "1". Its setter is private and is only ever called with "1", so
	 * getATCommand always sends index "1".
	 */
	private String usbIndex   	 = "1";
	private String usbModemIp    = "";
	private String usbHostIp     = "";
	private String usbSubnetMask = "";
	
	public BTC_ModemUsbConfigurationInfoMessage() { setAbsoluteMsgType(91); };
	public BTC_ModemUsbConfigurationInfoMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
	{
		super();
		// This must come after super(), because the parent constructor sets type 90 and this call
		// overwrites it with 91.
		setAbsoluteMsgType(91);
		if(null!=inBTC_ATCommandsConstants)setATCommandsConstants(inBTC_ATCommandsConstants);
	}
	
	@Override
	public Object clone() 
	{
		BTC_ModemUsbConfigurationInfoMessage msg = new BTC_ModemUsbConfigurationInfoMessage(ATCommandsConstants);
		msg.setEsn(this.getEsn());
		// The index is set to the literal "1" rather than copied, which gives the same value
		// because the index can never be anything else.
		msg.setUsbIndex("1");
		msg.setUsbHostIp(this.getUsbHostIp());
		msg.setUsbModemIp(this.getUsbModemIp());
		msg.setUsbSubnetMask(this.getUsbSubnetMask());
		return msg;
	}
	
	@Override
	public void setATResponse(String inATResponse) 
	{
		if(null!=inATResponse)
		{
			// The reply must be matched first, because each getAttriuteValue call below reads what
			// this call stored under the request key.
			matchAtResponseToNeededFields(inATResponse);

			setUsbIndex("1");
			setUsbHostIp		(getAttriuteValue("USB_HOST_IP_ADDRESS_INFO_REQUEST"));
			setUsbModemIp		(getAttriuteValue("USB_MODEM_IP_ADDRESS_INFO_REQUEST"));
			setUsbSubnetMask	(getAttriuteValue("USB_SUBNET_MASK_INFO_REQUEST"));
		}
	}
	
	@Override
	public String getATCommand() 
	{
		String buffer = "";
		if(null!=ATCommandsConstants)
		{
			// Each row pairs the command text for one setting with the value to send, and
			// buildSettingATCommand receives the rows in this order: index, host IP, modem IP,
			// mask.
			String[][] neededATCommands = 
				{
					{ATCommandsConstants.getATCommandValue("USB_INDEX_SETTING_REQUEST"),			getUsbIndex()},
					{ATCommandsConstants.getATCommandValue("USB_HOST_IP_ADDRESS_SETTING_REQUEST"),	getUsbHostIp()},
					{ATCommandsConstants.getATCommandValue("USB_MODEM_IP_ADDRESS_SETTING_REQUEST"),	getUsbModemIp()},
					{ATCommandsConstants.getATCommandValue("USB_SUBNET_MASK_SETTING_REQUEST"),		getUsbSubnetMask()}
				};
			// Returns an empty string when no command constants are set. new String(getBytes())
			// makes a copy through the platform default charset.
			buffer = new String(buildSettingATCommand(neededATCommands).getBytes());
		}
		return buffer;
	}
	
	
	
	// NEEDED FIELDS
	public String getUsbIndex() {return usbIndex;}
	public String getUsbModemIp() {return usbModemIp;}
	public String getUsbSubnetMask() {return usbSubnetMask;}
	public String getUsbHostIp() {return usbHostIp;}
	
	// SETTERS
	private void setUsbIndex(String inUsbIndex){usbIndex = inUsbIndex;}
	public void setUsbModemIp(String inUsbModemIp) {usbModemIp = inUsbModemIp;}
	public void setUsbSubnetMask(String inUsbSubnetMask) {usbSubnetMask = inUsbSubnetMask;}
	public void setUsbHostIp(String inUsbHostIp) {usbHostIp = inUsbHostIp;}
	
	@Override
	public int responseMsgType() {return 51;}
	@Override
	public int timeout() {return 6000;}

}
