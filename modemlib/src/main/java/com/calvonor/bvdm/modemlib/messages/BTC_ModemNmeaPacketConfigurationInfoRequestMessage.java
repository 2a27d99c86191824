package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * The NMEA packet configuration info request message.
 * <br>
 * An NMEA packet configuration info request message is sent from the Android
 * device to the modem, and is the outgoing request to support
 * obtaining the NMEA packet configuration settings and state.
 * <br>
 * The anticipated return message is the BTC_ModemNmeaPacketConfigurationInfoMessage
 * <br>
 * See: BTC_ModemNmeaPacketConfigurationInfoMessage
 */
public class BTC_ModemNmeaPacketConfigurationInfoRequestMessage extends BTC_ModemMessage
{
    /**
	 * Default Class Constructor
	 */
	public BTC_ModemNmeaPacketConfigurationInfoRequestMessage()
	{
		// BTC_ModemMessage message type constructor
		super(29);	
	}
	
	/**
	 * Class Constructor passing it the passed BTC_ATCommandsConstants object
	 * reference.
	 * It creates an instance of a 
     * BTC_ModemNmeaPacketConfigurationInfoRequestMessage object using the 
     * passed BTC_ATCommandsConstants object as the source for
	 * the AT Commands the message uses to interact with the modem.
     * 
     * @param inBTC_ATCommandsConstants
     *            A reference to a BTC_ATCommandsConstants object used as the
     *            source for the AT Commands the message uses to interact with
     *            the modem.
     * 
	 */
	public BTC_ModemNmeaPacketConfigurationInfoRequestMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
    {
        this();
        
        // ATCommandsConstants
        if (null != inBTC_ATCommandsConstants)
            setATCommandsConstants(inBTC_ATCommandsConstants);
    }

	/* (non-Javadoc)
     * @see com.calvonor.bvdm.modemlib.messages.BTC_ModemMessage#clone()
     */
    @Override
    public Object clone()
    {
        // Only the esn is copied. The constants come through the constructor.
        BTC_ModemNmeaPacketConfigurationInfoRequestMessage msg = new BTC_ModemNmeaPacketConfigurationInfoRequestMessage(ATCommandsConstants);
        
        // esn
        msg.setEsn(getEsn());

        return msg;
    }
	   
    /* (non-Javadoc)
     * @see com.calvonor.bvdm.modemlib.messages.BTC_ModemMessage#getATInfoRequestAsArray()
     */
    @Override
    public String[][] getATInfoRequestAsArray()
    {
    	
        // Construct the INFO REQUEST
        
        if (null != ATCommandsConstants)
        {
            // Returns key names, not looked-up command values, and the constants object is only
            // checked for presence. The request key is the one the info message reads its result
            // under.
            String[][] neededATCommands = { { "GPS_NMEA_PACKET_CONFIGURATION_INFO_REQUEST",
                                              "GPS_NMEA_PACKET_CONFIGURATION_INFO_RESPONSE" } };
            
            return neededATCommands;
        }
        
        // Without constants the caller gets null instead of a request array.
        return (String[][])null;
    }

    @Override
    public int responseMsgType()
    {
        // Matches the type 30 that the info message sets in its constructor.
        return 30;
    }

    @Override
    public int timeout()
    {
        // 10000, longer than the 3000 the info message uses.
        return 10000;
    }
    
    
    
}
