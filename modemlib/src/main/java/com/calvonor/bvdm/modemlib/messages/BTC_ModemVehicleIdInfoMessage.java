/*
 * Reads and writes the vehicle ID setting. The parent constructor sets type 53, and this object's
 * constructors change it to 52, the type the parent expects as its reply. setATResponse matches
 * the reply and takes the ID stored under the GPS vehicle ID request key. getATCommand builds a
 * one-row setting command from the current ID.
 */
package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

public class BTC_ModemVehicleIdInfoMessage extends BTC_ModemVehicleIdInfoRequestMessage
{
	private String vehicleId = "";
	
	public BTC_ModemVehicleIdInfoMessage() { setAbsoluteMsgType(52); }
	public BTC_ModemVehicleIdInfoMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
	{
		super();
		// This overrides the type 53 that the parent constructor just set, so it has to come after
		// super().
		setAbsoluteMsgType(52);
		if(null!=inBTC_ATCommandsConstants)setATCommandsConstants(inBTC_ATCommandsConstants);
	}
	
	@Override
	public Object clone()
	{
		BTC_ModemVehicleIdInfoMessage msg = new BTC_ModemVehicleIdInfoMessage(ATCommandsConstants);
		msg.setEsn(this.getEsn());
		msg.setVehicleId(this.getVehicleId());
		return msg;
	}
	
	@Override
	public void setATResponse(String inATResponse)
	{
		if(null!=inATResponse)
		{
			// This has to run before the lookup on the next line, which reads the value this call
			// stored under the request key.
			matchAtResponseToNeededFields(inATResponse);
			setVehicleId(getAttriuteValue("GPS_VEHICLE_ID_INFO_REQUEST"));
		}
	}
	
	@Override
	public String getATCommand() 
	{
		String buffer = "";
		if(null!=ATCommandsConstants)
		{
			// There is a single row: the setting command text and the ID to write. An empty ID is
			// still sent as an empty value.
			String[][] neededATCommands = { { ATCommandsConstants.getATCommandValue("GPS_VEHICLE_ID_SETTING_REQUEST"),getVehicleId()}};
			
			// Returns an empty string when no command constants are set.
			buffer = new String(buildSettingATCommand(neededATCommands).getBytes());
		}
		return buffer;
	}
	
	public String getVehicleId() { return vehicleId; }
	public void setVehicleId(String inId) { vehicleId = inId; }


	@Override
	public int responseMsgType() {return 51;}

	@Override
	public int timeout() {return 3000;}

}
