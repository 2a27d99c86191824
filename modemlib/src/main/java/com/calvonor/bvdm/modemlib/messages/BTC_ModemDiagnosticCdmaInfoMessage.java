package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * Response message holding the CDMA diagnostic information parsed from the modem AT responses.
 */
public class BTC_ModemDiagnosticCdmaInfoMessage extends BTC_ModemDiagnosticCdmaInfoRequestMessage 
{
	/**
	 * Every field starts as "", so getters return empty strings until a response is parsed. The
	 * setters accept null unchanged.
	 */
	private String	serviceAvailability = "";
	private String	networkId = "";
	private String	networkTime = "";
	private String	networkDate = "";
	private String	systemId = "";
	private String	cellId	= "";
	private String	channel	= "";
	private String	band = "";
	private String	txPower = "";
	private String	txAdjusted = "";
	private String	frameErrorRate = "";
	private String	slotCycleIndex = "";
	private String	ecIo = "";
	private String	pnOffset = "";
	private String	registrationStatus = "";
	private String	serviceType = "";
	private String	rxPower = "";
		
	/**
	 * Constructor of the class
	 */
    public BTC_ModemDiagnosticCdmaInfoMessage()
    {
    	super();
    	// This response class reuses the request's command table. Its own type 10 is the value the
    	// request's responseMsgType returns.
    	setAbsoluteMsgType(10);    	
    }

    /**
     * Constructor of the class
     */
    public BTC_ModemDiagnosticCdmaInfoMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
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
		// Fields are copied through their setters. rxPower goes through setRxPower again: a stored
		// negative reading such as "-93" passes unchanged, and "" fails to parse, so the new
		// message keeps its own "".
		BTC_ModemDiagnosticCdmaInfoMessage msg = new BTC_ModemDiagnosticCdmaInfoMessage(ATCommandsConstants);
		// copy all data from this message
		msg.setEsn(getEsn());		
		msg.setServiceAvailability(getServiceAvailability());
		msg.setNetworkId(getNetworkId());
		msg.setNetworkTime(getNetworkTime());
		msg.setNetworkDate(getNetworkDate());
		msg.setSystemId(getSystemId());
		msg.setCellId(getCellId());
		msg.setChannel(getChannel());
		msg.setBand(getBand());
		msg.setTxPower(getTxPower());
		msg.setTxAdjusted(getTxAdjusted());
		msg.setFrameErrorRate(getFrameErrorRate());
		msg.setSlotCycleIndex(getSlotCycleIndex());
		msg.setEcIo(getEcIo());
		msg.setPnOffset(getPnOffset());
		msg.setRegistrationStatus(getRegistrationStatus());
		msg.setRxPower(getRxPower());		
		msg.setServiceType(getServiceType());
		return msg;
    }    
        
    /**
     * Set the service information from the input AT response from the modem
     * @param inATResponse The AT response message.
     */
    @Override
	public void setATResponse(String inATResponse)
    {
    	if(null != inATResponse)
    	{
    		// Must run before the lookups below, which read results keyed by request name, not
    		// response name. A null response leaves every field as it was.
    		matchAtResponseToNeededFields(inATResponse);
       		setChannel(getAttriuteValue("CHANNEL_INFO_REQUEST"));    		
       		setSystemId(getAttriuteValue("SYSTEM_ID_INFO_REQUEST"));    		
       		setNetworkId(getAttriuteValue("NETWORK_ID_INFO_REQUEST"));    		    
       		setPnOffset(getAttriuteValue("PN_OFFSET_INFO_REQUEST"));    		    
       		setCellId(getAttriuteValue("BASE_STATION_ID_INFO_REQUEST"));    		    
       		setSlotCycleIndex(getAttriuteValue("SLOT_CYCLE_INFO_REQUEST"));     		    
       		setEcIo(getAttriuteValue("EC_IO_INFO_REQUEST"));    		    
       		setTxPower(getAttriuteValue("TX_POWER_INFO_REQUEST"));    		    
       		setTxAdjusted(getAttriuteValue("TX_ADJUSTED_INFO_REQUEST"));    		    
       		setFrameErrorRate(getAttriuteValue("FRAME_ERROR_RATE_INFO_REQUEST"));    		    
       		setNetworkDate(getAttriuteValue("NETWORK_DATE_INFO_REQUEST"));    		    
       		setNetworkTime(getAttriuteValue("NETWORK_TIME_INFO_REQUEST"));    		    
       		setServiceAvailability(getAttriuteValue("SERVICE_AVAILABILITY_INFO_REQUEST"));    		    
       		setBand(getAttriuteValue("FREQUENCY_BAND_INFO_REQUEST"));    		    
       		setRegistrationStatus(getAttriuteValue("REGISTRATION_STATUS_INFO_REQUEST"));
       		// The raw signal strength is converted by setRxPower rather than stored as reported.
       		setRxPower(getAttriuteValue("SIGNAL_STRENGTH_INFO_REQUEST"));
       		setServiceType(getAttriuteValue("SERVICE_TYPE_INFO_REQUEST"));
  		}
    }
    
	/**
	 * Get the cdma network id.
	 * @return The cdma network id,
	 */
	public String getNetworkId()
	{
		return(networkId);
	}
	
	/**
	 * Get the cdma system id.
	 * @return The cdma system id.
	 */
	public String getSystemId()
	{
		return(systemId);
	}
	
	/**
	 * Get the network time.
	 * @return The network time.
	 */
	public String getNetworkTime()
	{
		return(networkTime);
	}
	
	/**
	 * Get the network date.
	 * @return The network date
	 */
	public String getNetworkDate()
	{
		return(networkDate);
	}
	
	/**
	 * Get the CDMA Tx power.
	 * @return The CDMA Tx power.
	 */
	public String getTxPower()
	{
		return(txPower);
	}
	
	/**
	 * Get the CDMA channel,
	 * @return The CDMA channel.
	 */
	public String getChannel()
	{
		return(channel);
	}
	
	/**
	 * Get the service availability.
	 * @return The service availability.
	 */
	public String getServiceAvailability()
	{
		return(serviceAvailability );
	}
	
	/**
	 * Get the service band.
	 * @return The service band.
	 */
	public String getBand()
	{
		return(band );
	}
	
	/**
	 * Get the service band description
	 * @return The band description
	 */
	public String getDecodedBand()
	{
		String value = "";
		
		// Only "0", "1" and "2" are decoded. Any other value, including null or "", is returned as
		// stored.
		if(null != band && ("0".equals(band) || "1".equals(band) || "2".equals(band)))
		{
			// BNSTAT based commands report the band with a different numbering
			if(null != ATCommandsConstants && null != ATCommandsConstants.getATCommandValue("FREQUENCY_BAND_INFO_REQUEST") && ATCommandsConstants.getATCommandValue("FREQUENCY_BAND_INFO_REQUEST").contains("BNSTAT"))
			{
				// BNSTAT numbering: "0" is 800Mhz, "1" is 1900Mhz PCS, "2" is N/A.
				if("0".equals(band))
				{
					value = "800Mhz";	
				}
				else if("1".equals(band)) 
				{
					value = "1900Mhz PCS";
				}
				else
				{
					value = "N/A";
				}
			}
			else
			{
				// The other numbering is shifted by one: "0" means no service, "1" is 800Mhz, "2"
				// is 1900Mhz PCS.
				if("0".equals(band))
				{
					value = "No service";
				}
				else if("1".equals(band)) 
				{
					value = "800Mhz";
				}
				else if("2".equals(band)) 
				{
					value = "1900Mhz PCS";
				}
			}
		}
		
		// An empty result falls back to the raw band, so unknown codes are shown as received.
		if(null == value || value.length()<=0)
			value = band;
		
		return(value);
	}
	
	/**
	 * Get the PN offset.
	 * @return The PN offset.
	 */
	public String getPnOffset()
	{
		return(pnOffset);
	}
	
	/**
	 * Get the cell id.
	 * @return The cell id.
	 */
	public String getCellId()
	{
		return(cellId);
	}
	
	/**
	 * Get the slot cycle index.
	 * @return The slot cycle index.
	 */
	public String getSlotCycleIndex()
	{
		return(slotCycleIndex);
	}
	
	/**
	 * Get the Ec/Io.
	 * @return The Ec/Io value.
	 */
	public String getEcIo()
	{
		return(ecIo);
	}
	
	/**
	 * Get the adjusted Tx.
	 * @return The adjusted Tx.
	 */
	public String getTxAdjusted()
	{
		return(txAdjusted);
	}
	
	/**
	 * Get the frame error rate.
	 * @return The frame error rate.
	 */
	public String getFrameErrorRate()
	{
		return(frameErrorRate);
	}
		
	/**
	 * Set the network id.
	 * @param inNetworkId The network id.
	 */
	public void setNetworkId(String inNetworkId)
	{
		networkId = inNetworkId; 
	}
		
	/**
	 * Set the system id.
	 * @param inSystemId The system id.
	 */
	public void setSystemId(String inSystemId)
	{
		systemId = inSystemId; 
	}
	
	/**
	 * Set the network time.
	 * @param inNetworkTime The network time.
	 */
	public void setNetworkTime(String inNetworkTime)
	{
		networkTime = inNetworkTime; 
	}
	
	/**
	 * Set the network date.
	 * @param inNetworkDate The network date.
	 */
	public void setNetworkDate(String inNetworkDate)
	{
		networkDate = inNetworkDate; 
	}
	
	/**
	 * Set the CDMA Tx power.
	 * @param power The CDMA Tx power.
	 */
	public void setTxPower(String power)
	{
		txPower = power; 
	}
	
	/**
	 * Set the CDMA channel.
	 * @param inChannel The CDMA channel.
	 */
	public void setChannel(String inChannel)
	{
		channel = inChannel; 
	}
	
	/**
	 * Set the service availability.
	 * @param inServiceAvailability The service availability.
	 */
	public void setServiceAvailability(String inServiceAvailability)
	{
		serviceAvailability = inServiceAvailability; 
	}
	
	/**
	 * Set the service band.
	 * @param bandValue The service band.
	 */
	public void setBand(String bandValue)
	{
		band = bandValue; 
	}
		
	/**
	 * Set the PN Offset.
	 * @param pnOffsetValue The PN offset.
	 */
	public void setPnOffset(String pnOffsetValue)
	{
		pnOffset = pnOffsetValue; 
	}
		
	/**
	 * Set the cell id.
	 * @param idValue The cell id.
	 */
	public void setCellId(String idValue)
	{
		cellId = idValue; 
	}
		
	/**
	 * Set the slot cycle index.
	 * @param slotCycleIndexValue The slot cycle index.
	 */
	public void setSlotCycleIndex(String slotCycleIndexValue)
	{
		slotCycleIndex = slotCycleIndexValue; 
	}
		
	/**
	 * Set the Ec/Io value.
	 * @param ecIoValue The Ec/Io value.
	 */
	public void setEcIo(String ecIoValue)
	{
		ecIo = ecIoValue; 
	}
		
	/**
	 * Set the adjusted Tx.
	 * @param txAdjustedValue The adjusted Tx.
	 */
	public void setTxAdjusted(String txAdjustedValue)
	{
		txAdjusted = txAdjustedValue; 
	}
		
	/**
	 * Set the frame error rate value.
	 * @param frameErrorRateValue The frame error rate value.
	 */
	public void setFrameErrorRate(String frameErrorRateValue)
	{
		frameErrorRate = frameErrorRateValue; 
	}
    
    /**
     * Get the modem CDMA registration status.
     * @return The registration status
     */
    public String getRegistrationStatus()
    {
    	return(registrationStatus);
    }
	
    /**
     * Get the modem CDMA service type
     * @return The modem service type.
     */
    public String getServiceType()
    {
    	return(serviceType);
    }
    
    /**
     * Get the modem CDMA registration status description
     * @return The registration status
     */
    public String getDecodedRegistrationStatus()
    {
    	String value = registrationStatus; 
    	
    	// Only a BNSTAT-based status command is remapped. Values from any other command, and a
    	// null status, are returned unchanged.
    	if(null != ATCommandsConstants && null != registrationStatus && null != ATCommandsConstants.getATCommandValue("REGISTRATION_STATUS_INFO_REQUEST") && 
    			ATCommandsConstants.getATCommandValue("REGISTRATION_STATUS_INFO_REQUEST").contains("BNSTAT"))
		{
			// Under BNSTAT, "2" is reported as "5". Every other BNSTAT value is returned as is.
			if("2".equals(registrationStatus))
			{
				value = "5";
			}
		}
    	
    	return(value);
    }
    
    /**
     * Get the cdma receive signal strength.
     * @return The cdma receive signal strength.
     */
    public String getRxPower()
    {
    	return(rxPower);
    }
    
    /**
     * Set the CDMA service type.
     * @param inServiceType The CDMA service type.
     */
    public void setServiceType(String inServiceType)
    {
    	serviceType = inServiceType;
    }
 
    /**
     * Set the modem CDMA registration status
     * @param inRegistrationStatus The registration status.
     */
    public void setRegistrationStatus(String inRegistrationStatus)
    {
    	registrationStatus = inRegistrationStatus;
    }
	
    /**
     * Set the modem CDMA receive signal strength
     * @param power The receive signal strength.
     */
    public void setRxPower(String power)
    {
		try
		{
			// Null, empty or non-numeric input throws here. The catch then leaves rxPower at its
			// previous value.
			int signalAsInt = Integer.parseInt(power);
			// A negative value is taken as already converted and stored verbatim. This lets clone
			// copy a converted reading unchanged.
			if(signalAsInt<0)
			{
				rxPower = power;
			}
			else
			{
				switch(signalAsInt)
				{
					// 99 maps to the fixed value "-114" instead of going through the formula.
					case 99			:	rxPower = "-114"; break;
					// Linear conversion n*2-113: 0 gives -113, 10 gives -93, 31 gives -51.
					default			:	rxPower = (signalAsInt*2-113)+""; break;
				}
			}
		}
		catch (Exception e)
		{
			e = null;
		}			
    }
}
