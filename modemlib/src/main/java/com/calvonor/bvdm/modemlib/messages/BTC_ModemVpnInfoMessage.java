/*
 * Holds the GRE pass-through IP address and enable flag as strings, read from a reply or set by
 * callers. Construction runs the parent's type 84 setup and then switches to 83, the type the
 * parent expects in reply. setATResponse matches the reply and reads both values by their request
 * keys. getATCommand writes both values back in a single setting command.
 */
package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

public class BTC_ModemVpnInfoMessage extends BTC_ModemVpnInfoRequestMessage
{
	private String greIp       = "";
	private String enableGre   = "";
		
	/**
	 * String forms for the enable flag, which is stored as text. These are instance fields, so
	 * they can only be reached through an object.
	 */
	public final String FALSE = "0";
	public final String TRUE  = "1";

	public BTC_ModemVpnInfoMessage() { setAbsoluteMsgType(83); };
	public BTC_ModemVpnInfoMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
	{
		super();
		// Must follow super(); this replaces the parent's type 84 with 83.
		setAbsoluteMsgType(83);
		if(null!=inBTC_ATCommandsConstants)setATCommandsConstants(inBTC_ATCommandsConstants);
	}
	
	@Override
	public Object clone() 
	{
		BTC_ModemVpnInfoMessage msg = new BTC_ModemVpnInfoMessage(ATCommandsConstants);
		msg.setEsn(this.getEsn());
		msg.setGreIp(this.getGreIp());
		msg.setEnableGre(this.getEnableGre());
		return msg;
	}
	
	@Override
	public void setATResponse(String inATResponse)
	{
		if(null!=inATResponse)
		{
			// The two reads below depend on the values this call stores under the request keys.
			matchAtResponseToNeededFields(inATResponse);
			setGreIp(getAttriuteValue("GRE_PASS_THROUGH_IP_ADDRESS_INFO_REQUEST"));
			setEnableGre(getAttriuteValue("GRE_PASS_THROUGH_ENABLE_INFO_REQUEST"));
		}
	}
	
	@Override
	public String getATCommand() 
	{
		String buffer = "";
		if(null!=ATCommandsConstants)
		{
			// The IP row comes before the enable row in the command. Both values are sent even if
			// they are empty strings.
			String[][] neededATCommands = 
				{
					{ATCommandsConstants.getATCommandValue("GRE_PASS_THROUGH_IP_ADDRESS_SETTING_REQUEST"),getGreIp()  },
					{ATCommandsConstants.getATCommandValue("GRE_PASS_THROUGH_ENABLE_SETTING_REQUEST"),    getEnableGre()}
				};
			// Returns an empty string when no command constants are set.
			buffer = new String(buildSettingATCommand(neededATCommands).getBytes());
		}
		return buffer;
	}
	
	public String getGreIp() {return greIp;}
	public String getEnableGre() {return enableGre;}

	public void setEnableGre(String inGreEnabled) {this.enableGre = inGreEnabled;}
	public void setGreIp(String inGreIp) { this.greIp = inGreIp;	}


	/**
	 * Writes reply with type 51 rather than 83.
	 */
	@Override
	public int responseMsgType() {return 51;}
	
	@Override
	public int timeout() {return 3000;}
	
}
