/*
 * Asks the modem for its stored vehicle ID. It is created as type 53 and expects a type 52 reply,
 * matching the type the vehicle ID info subclass sets for itself. The single key pair it returns
 * is what that subclass uses to find the ID.
 */
package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

public class BTC_ModemVehicleIdInfoRequestMessage extends BTC_ModemMessage
{
	public BTC_ModemVehicleIdInfoRequestMessage()
	{
		super(53);
	}
	public BTC_ModemVehicleIdInfoRequestMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
	{
		super(53);
		if(null!=inBTC_ATCommandsConstants)setATCommandsConstants(inBTC_ATCommandsConstants);
	}
	
	@Override
	public Object clone() 
	{
		BTC_ModemVehicleIdInfoRequestMessage msg = new BTC_ModemVehicleIdInfoRequestMessage(ATCommandsConstants);
		msg.setEsn(this.getEsn());
		return msg;
	}
	
	@Override
	public String[][] getATInfoRequestAsArray() 
	{
		if(null!=ATCommandsConstants)
		{
			// The trailing comma after the only row is legal Java and does not add an empty row.
			// The method returns null when no command constants are set.
			String[][] neededATCommands = 
				{
				{"GPS_VEHICLE_ID_INFO_REQUEST", "GPS_VEHICLE_ID_INFO_RESPONSE"},
				};
			return neededATCommands;
		}
		return null;
	}

	@Override
	public int responseMsgType() {
		return 52;
	}

	@Override
	public int timeout() {
		return 10000;
	}
}
