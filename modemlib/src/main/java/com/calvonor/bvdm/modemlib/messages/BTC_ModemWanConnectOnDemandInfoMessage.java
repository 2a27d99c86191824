/*
 * Only writes the manual-WAN-connection-in-on-demand setting. It has no read side: it extends the
 * base message directly as type 87, with no request parent and no setATResponse or key-pair
 * override. The value is set by a caller and then sent in one setting command, after which a type
 * 51 reply is expected.
 */
package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

public class BTC_ModemWanConnectOnDemandInfoMessage extends BTC_ModemMessage
{
	private String manualWanConnectionInOnDemand = "";
	
	public BTC_ModemWanConnectOnDemandInfoMessage() { super(87); }; 
	public BTC_ModemWanConnectOnDemandInfoMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
	{
		super(87);
		if(null!=inBTC_ATCommandsConstants)setATCommandsConstants(inBTC_ATCommandsConstants);
	}
	
	@Override
	public Object clone() 
	{
		// clone copies the serial and the setting value, and reuses the same command constants
		// reference.
		BTC_ModemWanConnectOnDemandInfoMessage msg = new BTC_ModemWanConnectOnDemandInfoMessage(ATCommandsConstants);
		msg.setEsn(this.getEsn());
		msg.setManualWanConnectionInOnDemand(this.getManualWanConnectionInOnDemand());
		return msg;
	}

	@Override
	public String getATCommand() 
	{
		String buffer = "";
		if(null!=ATCommandsConstants)
		{
			// A single row with the setting command text and the current value. An unset value
			// goes out as an empty string.
			String[][] neededATCommands = 
				{
					{ATCommandsConstants.getATCommandValue("MANUAL_WAN_CONNECTION_IN_ON_DEMAND_SETTING_REQUEST"),	getManualWanConnectionInOnDemand()}
				};
			// Returns an empty string when no command constants are set.
			buffer = new String(buildSettingATCommand(neededATCommands).getBytes());
		}
		return buffer;
	}
	
	// ------------------------------------------------------------------------------------------------
	
	// GETTER METHODS
	public String getManualWanConnectionInOnDemand(){return manualWanConnectionInOnDemand;}
		
	// SETTER METHODS
	public void setManualWanConnectionInOnDemand(String inManualWanConnectionInOnDemand){manualWanConnectionInOnDemand = inManualWanConnectionInOnDemand;};

	/**
	 * Like the other setting writes here, this expects a type 51 reply.
	 */
	@Override
	public int responseMsgType() {return 51;}
	
	@Override
	public int timeout() {return 3000;}


}
