package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * The NMEA packet configuration info message.
 * <br>
 * An NMEA packet configuration info message is sent from the modem to
 * the Android device, and is the anticipated response to an NMEA packet
 * configuration info request message.
 */
public class BTC_ModemNmeaPacketConfigurationInfoMessage extends BTC_ModemNmeaPacketConfigurationInfoRequestMessage
{
    /**
     * NMEA sentence identifier
     */
    public static final String GGA= "GGA";
    /**
     * NMEA sentence identifier
     */
    public static final String GLL = "GLL";
    /**
     * NMEA sentence identifier
     */
    public static final String GSA = "GSA";
    /**
     * NMEA sentence identifier
     */
    public static final String GSV = "GSV";
    /**
     * NMEA sentence identifier
     */
    public static final String RMC = "RMC";
    /**
     * NMEA sentence identifier
     */
    public static final String VTG = "VTG";
    /**
     * NMEA sentence identifier
     */
    public static final String ZDA = "ZDA";
    
	/**
	 * Comma-separated list of enabled sentence identifiers, such as "GGA,RMC". It starts empty,
	 * though setNmeaPacketConfiguration can store null.
	 */
	private String nmeaPacketConfiguration = "";
    /**
	 * Default Class Constructor
	 */
	public BTC_ModemNmeaPacketConfigurationInfoMessage()
	{
		super();
		// The parent constructor sets type 29. This overwrites it with 30, the value the request
		// class returns from responseMsgType.
		setAbsoluteMsgType(30);	
		
	}
	
    /**
	 * Class Constructor passing it the passed ATCommandsConstants object
	 * reference.
	 * It creates an instance of a BTC_ModemNmeaPacketConfigurationInfoMessage
	 * object using the passed BTC_ATCommandsConstants object as the source for
	 * the AT Commands the message uses to interact with the modem.
     * 
     * @param inBTC_ATCommandsConstants
     *            A reference to a BTC_ATCommandsConstants object used as the
     *            source for the AT Commands the message uses to interact with
     *            the modem.
     * 
	 */
	public BTC_ModemNmeaPacketConfigurationInfoMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
    {
        // this() must run first so the type is set. A null constants argument keeps the inherited
        // value.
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
        BTC_ModemNmeaPacketConfigurationInfoMessage msg = new BTC_ModemNmeaPacketConfigurationInfoMessage(ATCommandsConstants);
        
        // esn
        msg.setEsn(getEsn());

        // nmeaPacketConfiguration
        msg.setNmeaPacketConfiguration(getNmeaPacketConfiguration());
        
        return msg;
    }
    
    /* (non-Javadoc)
     * @see com.calvonor.bvdm.modemlib.messages.BTC_ModemMessage#setATResponse(java.lang.String)
     */
    @Override
    public void setATResponse(String inATResponse)
    {
    	if(null != inATResponse)
    	{
    		matchAtResponseToNeededFields(inATResponse);
    		
    		// Must follow matchAtResponseToNeededFields, which fills the attributes. The value is
    		// read under the info request key that the request class lists.
    		setNmeaPacketConfiguration(getAttriuteValue("GPS_NMEA_PACKET_CONFIGURATION_INFO_REQUEST"));
    	}
    }
    
    @Override
    public String getATCommand()
    {
    	String buffer = "";
    	if (null != ATCommandsConstants)
        {
            // A single setting pair of the command value and the current list. It is built even
            // when the list is empty.
            String[][] neededATCommands = { { ATCommandsConstants.getATCommandValue("GPS_NMEA_PACKET_CONFIGURATION_SETTING_REQUEST"), getNmeaPacketConfiguration() } };

            // Stays empty when no constants are set.
            buffer = new String((buildSettingATCommand(neededATCommands)).getBytes());
        }
    	
    	return buffer;
    }
    
    
    public void setNmeaPacketConfiguration(String inNmeaPacketConfiguration)
    {
    	nmeaPacketConfiguration = inNmeaPacketConfiguration;
    }
    
    public String getNmeaPacketConfiguration()
    {
    	return nmeaPacketConfiguration;
    }
	
    /**
     * Enabling appends the identifier after a comma unless it is already present. Disabling
     * removes its first occurrence and the comma after it (or before it when it is last), so "GGA,RMC,VTG" without "RMC" becomes
     * "GGA," plus "VTG", giving "GGA,VTG". A null inPacket changes nothing.
     */
    public void setNmeaSinglePacket(String inPacket, boolean inEnabled)
    {
    	if(null != inPacket)
    	{
	    	if(inEnabled)
	    	{
	    		// A null list is replaced by the identifier alone.
	    		if(null == nmeaPacketConfiguration)
	    			nmeaPacketConfiguration = inPacket;
	    		else if(!nmeaPacketConfiguration.contains(inPacket))
	    		{
	    			// Avoids a leading comma when the list is empty.
	    			if(nmeaPacketConfiguration.length() > 0)
	    				nmeaPacketConfiguration += ",";
	    			nmeaPacketConfiguration += inPacket;
	    		}
	    			
	    	}
	    	else
	    	{
	    		if( (null != nmeaPacketConfiguration) && ((nmeaPacketConfiguration.contains(inPacket))  ))
	    		{
	    			String temp = nmeaPacketConfiguration.substring(nmeaPacketConfiguration.indexOf(inPacket) + inPacket.length(), nmeaPacketConfiguration.length() );
	    			if(temp.startsWith(","))
	    				temp = temp.substring(1,temp.length());
	    			
	    			String head = nmeaPacketConfiguration.substring(0, nmeaPacketConfiguration.indexOf(inPacket));
	    			if(temp.length() == 0 && head.endsWith(","))
	    				head = head.substring(0, head.length() - 1);
	    			
	    			nmeaPacketConfiguration = head +  temp;  
	    		}
	    	}
    	}
    }
    
    public boolean isNmeaPacketEnabled( String inPacket)
    {
    	boolean status = false;
    	
    	// A null packet or a null list both report false.
    	if(null != inPacket && null != nmeaPacketConfiguration && nmeaPacketConfiguration.contains(inPacket))
    		status = true;
    	
    	return status;
    }
    
    @Override
    public int responseMsgType()
    {
        // 51 is the type BTC_ModemOperationStatusInfoMessage constructs with.
        return 51;
    }

    @Override
    public int timeout()
    {
        return 3000;
    }
}
