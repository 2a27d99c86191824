/*
 * Holds two WAN timing settings as strings: the always-on dial delay and the PPP termination
 * timer. Construction runs the parent's type 86 setup and then switches to 85, the type the parent
 * expects in reply. setATResponse matches the reply and pulls both values by their request keys.
 * getATCommand sends both values back in one setting command that expects a type 51 reply.
 */
package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

public class BTC_ModemWanInfoMessage extends BTC_ModemWanInfoRequestMessage
{
	private String alwaysOnDelay = "";
	private String wanPppTerminationTimer = "";
	
	public BTC_ModemWanInfoMessage() { setAbsoluteMsgType(85); };
	public BTC_ModemWanInfoMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
	{
		super();
		// Must come after super(), or the type would stay at the parent's 86.
		setAbsoluteMsgType(85);
		if(null!=inBTC_ATCommandsConstants)setATCommandsConstants(inBTC_ATCommandsConstants);		
	}
	
	@Override
	public Object clone() 
	{
		BTC_ModemWanInfoMessage msg = new BTC_ModemWanInfoMessage(ATCommandsConstants);
		msg.setEsn(this.getEsn());
		msg.setAlwaysOnDelay(this.getAlwaysOnDelay());
		msg.setWanPppTerminationTimer(this.getWanPppTerminationTimer());
		return msg;
	}
	
	@Override
	public void setATResponse(String inATResponse) 
	{
		if(null!=inATResponse)
		{
			// Must run before the two lookups, which read the values it stored under each request
			// key.
			matchAtResponseToNeededFields(inATResponse);
			setAlwaysOnDelay(getAttriuteValue("ALWAYS_ON_DELAY_DIAL_INFO_REQUEST"));
			setWanPppTerminationTimer(getAttriuteValue("WAN_PPP_TERMINATION_TIMER_INFO_REQUEST"));
		}
	}
	
	@Override
	public String getATCommand() 
	{
		String buffer = "";
		if(null!=ATCommandsConstants)
		{
			// The rows are sent in order, delay first and then the timer. Empty values are still
			// included.
			String[][] neededATCommands = 
				{
					{ATCommandsConstants.getATCommandValue("ALWAYS_ON_DELAY_DIAL_SETTING_REQUEST"),		getAlwaysOnDelay()},
					{ATCommandsConstants.getATCommandValue("WAN_PPP_TERMINATION_TIMER_SETTING_REQUEST"),getWanPppTerminationTimer()}
				};
			// Returns an empty string when no command constants are set. new String(getBytes())
			// copies the text through the platform default charset.
			buffer = new String(buildSettingATCommand(neededATCommands).getBytes());
		}
		return buffer;
	}
	
	// GETTER METHODS
	public String getAlwaysOnDelay() {return alwaysOnDelay;}
	public String getWanPppTerminationTimer() {return wanPppTerminationTimer;}
	
	public void setWanPppTerminationTimer(String inWanPppTerminationTimer) { this.wanPppTerminationTimer = inWanPppTerminationTimer;}
	public void setAlwaysOnDelay(String inAlwaysOnDelay) { this.alwaysOnDelay = inAlwaysOnDelay;}

	@Override
	public int responseMsgType() {return 51;}
	
	@Override
	public int timeout() {return 3000;}

	
}
