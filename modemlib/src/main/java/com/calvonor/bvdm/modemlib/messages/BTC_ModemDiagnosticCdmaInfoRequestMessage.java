package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * Request message for the CDMA diagnostic information of the modem.
 */
public class BTC_ModemDiagnosticCdmaInfoRequestMessage extends BTC_ModemMessage 
{
	/**
	 * Constructor of the class
	 */
    public BTC_ModemDiagnosticCdmaInfoRequestMessage()
    {
    	// Request type 9. responseMsgType returns 10, which the CDMA info message sets as its own
    	// type.
    	super(9);
    }
    
    /**
     * Constructor of the class
     */
    public BTC_ModemDiagnosticCdmaInfoRequestMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
    {
    	this();
    	if(null != inBTC_ATCommandsConstants)
        {
    		setATCommandsConstants(inBTC_ATCommandsConstants);
        }
    }
    
    /**
     * Override the clone method
     */
    @Override
	public Object clone()
    {
    	// Only the ESN is copied, since the request holds no other data.
    	BTC_ModemDiagnosticCdmaInfoRequestMessage msg = new BTC_ModemDiagnosticCdmaInfoRequestMessage(ATCommandsConstants);
		// copy all data from this message into the new message
		msg.setEsn(getEsn());
		
		return msg;
    }
    
	
	/**
	 * Get the AT commands information request in array format.
	 * @return The AT commands information request in array format.
	 */
	@Override
	public String[][] getATInfoRequestAsArray()
	{
		if(null != ATCommandsConstants)
		{
			// The info message reads each result back by its request key, not by its row index.
			// Keys must match the names used in its setATResponse.
			String[][] neededATCommands = {{"SERVICE_AVAILABILITY_INFO_REQUEST", "SERVICE_AVAILABILITY_INFO_RESPONSE"}, 		// 0
				 	{"NETWORK_ID_INFO_REQUEST", 		"NETWORK_ID_INFO_RESPONSE"},  	// 1
				 	{"NETWORK_TIME_INFO_REQUEST",  		"NETWORK_TIME_INFO_RESPONSE"},  // 2
				 	{"NETWORK_DATE_INFO_REQUEST", 		"NETWORK_DATE_INFO_RESPONSE"},  // 3
				 	{"SYSTEM_ID_INFO_REQUEST", 			"SYSTEM_ID_INFO_RESPONSE"},  	// 4
				 	{"BASE_STATION_ID_INFO_REQUEST",	"BASE_STATION_ID_INFO_RESPONSE"}, // 5
				 	{"CHANNEL_INFO_REQUEST", 			"CHANNEL_INFO_RESPONSE"},  		// 6
				 	{"TX_POWER_INFO_REQUEST", 			"TX_POWER_INFO_RESPONSE"},  	// 7
				 	{"TX_ADJUSTED_INFO_REQUEST",		"TX_ADJUSTED_INFO_RESPONSE"},  	// 8
				 	{"FRAME_ERROR_RATE_INFO_REQUEST", 	"FRAME_ERROR_RATE_INFO_RESPONSE"},  // 9
				 	{"SLOT_CYCLE_INFO_REQUEST", 		"SLOT_CYCLE_INFO_RESPONSE"},		// 10
				 	{"EC_IO_INFO_REQUEST",				"EC_IO_INFO_RESPONSE"},				// 11				 
				 	{"PN_OFFSET_INFO_REQUEST",			"PN_OFFSET_INFO_RESPONSE"},			// 12
				 	{"FREQUENCY_BAND_INFO_REQUEST", 	"FREQUENCY_BAND_INFO_RESPONSE"},	// 13
				 	{"REGISTRATION_STATUS_INFO_REQUEST","REGISTRATION_STATUS_INFO_RESPONSE"}, // 14
				 	{"SIGNAL_STRENGTH_INFO_REQUEST",	"SIGNAL_STRENGTH_INFO_RESPONSE"},	// 15
				 	{"SERVICE_TYPE_INFO_REQUEST",		"SERVICE_TYPE_INFO_RESPONSE"},		// 16
				};
			return neededATCommands;
		}
		return null;
	}
	
	/**
	 * Get the corresponding reponse message type
	 */
	@Override
	public int responseMsgType()
	{
		return 10;
	}
	
	/**
     * Override the objects's get Timeout method 
     */
	@Override
	public int timeout()
	{
		return 10*1000; // 10s
	}
	
}
