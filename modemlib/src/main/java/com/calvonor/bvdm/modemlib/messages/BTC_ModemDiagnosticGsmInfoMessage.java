package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * Response message holding the GSM diagnostic information parsed from the modem AT responses.
 */
public class BTC_ModemDiagnosticGsmInfoMessage extends BTC_ModemDiagnosticGsmInfoRequestMessage 
{
	/**
	 * Every field starts as "", so getters return empty strings until a response is parsed.
	 */
	private String mcc = "";
	private String mnc = "";
	private String lac = "";
	private String ci = "";
	private String bsic = "";
	private String bcchFreqAbsolute = "";
	private String rxLev = "";
	private String rxLevFull = "";
	private String rxLevSub = "";
	private String rxQual = "";
	private String rxQualFull = "";
	private String rxQualSub = "";
	private String idleTs = "";
	private String registrationStatus = "";
	private String serviceType = "";
	private String rxPower = "";
	
	/**
	 * Constructor of the class
	 */
    public BTC_ModemDiagnosticGsmInfoMessage()
    {
    	super();
    	// Absolute type 8 marks the GSM response. The command table and timeout come from the
    	// request class.
    	setAbsoluteMsgType(8);
    }
    
    /**
     * Constructor of the class
     */
    public BTC_ModemDiagnosticGsmInfoMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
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
		// The copy is built with the same constants, and every field is copied through its setter.
		BTC_ModemDiagnosticGsmInfoMessage msg = new BTC_ModemDiagnosticGsmInfoMessage(ATCommandsConstants);
		// copy all data from this message
		msg.setEsn(getEsn());
		msg.setMcc( getMcc());
		msg.setMnc( getMnc());
		msg.setLac( getLac());
		msg.setCi( getCi());
		msg.setBsic( getBsic());
		msg.setBcchFreqAbsolute( getBcchFreqAbsolute());
		msg.setRxLev( getRxLev());
		msg.setRxLevFull( getRxLevFull());
		msg.setRxLevSub( getRxLevSub());
		msg.setRxQual( getRxQual());
		msg.setRxQualFull( getRxQualFull());
		msg.setRxQualSub( getRxQualSub());
		msg.setIdleTs( getIdleTs());
		msg.setRegistrationStatus(getRegistrationStatus());
		// rxPower goes through setRxPower again. A stored negative value passes unchanged, and ""
		// fails to parse, so the new message keeps its own "".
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
    		// Must run first, because the lookups below read results keyed by request name. A null
    		// response leaves every field as it was.
    		matchAtResponseToNeededFields(inATResponse);
       		setMcc(getAttriuteValue("MCC_INFO_REQUEST"));    		
       		setMnc(getAttriuteValue("MNC_INFO_REQUEST"));    		
       		setLac(getAttriuteValue("LAC_INFO_REQUEST"));    		    
       		setCi(getAttriuteValue("CI_INFO_REQUEST"));    		
       		setBsic(getAttriuteValue("BSIC_INFO_REQUEST"));    		    
       		setBcchFreqAbsolute(getAttriuteValue("BCCH_FREQ_ABSOLUTE_INFO_REQUEST"));     		    
       		setRxLev(getAttriuteValue("RX_LEV_INFO_REQUEST"));    		    
       		setRxLevFull(getAttriuteValue("RX_LEV_FULL_INFO_REQUEST"));    		    
       		setRxLevSub(getAttriuteValue("RX_LEV_SUB_INFO_REQUEST"));    		    
       		setRxQual(getAttriuteValue("RX_QUAL_INFO_REQUEST"));    		    
       		setRxQualFull(getAttriuteValue("RX_QUAL_FULL_INFO_REQUEST"));    		    
       		setRxQualSub(getAttriuteValue("RX_QUAL_SUB_INFO_REQUEST"));    		    
       		setIdleTs(getAttriuteValue("IDLE_TS_INFO_REQUEST"));    		    
       		setRegistrationStatus(getAttriuteValue("REGISTRATION_STATUS_INFO_REQUEST"));
       		// The raw signal strength is converted by setRxPower rather than stored as reported.
       		setRxPower(getAttriuteValue("SIGNAL_STRENGTH_INFO_REQUEST"));
  		}
    }

	/**
	 * Get the GSM mcc.
	 * @return The GSM mcc.
	 */
	public String getMcc()
	{
		return(mcc);
	}
	
	/**
	 * Get the GSM mnc.
	 * @return The GSM mnc.
	 */
	public String getMnc()
	{
		return(mnc);
	}
    
	/**
	 * Get the GSM lac.
	 * @return The GSM lac
	 */
	public String getLac()
	{
		return(lac);
	}
	
	/**
	 * Get the GSM ci.
	 * @return The GSM ci.
	 */
	public String getCi()
	{
		return(ci);
	}
	
	/**
	 * Get the GSM bsic.
	 * @return The GSM bsic
	 */
	public String getBsic()
	{
		return(bsic);
	}
	
	/**
	 * Get the GSM bcch freq absolute.
	 * @return The GSM bcch freq absolute.
	 */
	public String getBcchFreqAbsolute()
	{
		return(bcchFreqAbsolute);
	}
	
	/**
	 * Get the GSM rx_lev.
	 * @return The GSM rx_lev.
	 */
	public String getRxLev()
	{
		return(rxLev);
	}
	
	/**
	 * Get the GSM rx_lev Full.
	 * @return The GSM rx_lev Full.
	 */
	public String getRxLevFull()
	{
		return(rxLevFull);
	}
	
	/**
	 * Get the GSM rx_lev Sub.
	 * @return The GSM rx_lev Sub.
	 */
	public String getRxLevSub()
	{
		return(rxLevSub);
	}
	
	/**
	 * Get the GSM rx qual.
	 * @return The GSM rx qual.
	 */
	public String getRxQual()
	{
		return(rxQual);
	}
	
	/**
	 * Get the GSM rx qual full.
	 * @return The GSM rx qual full.
	 */
	public String getRxQualFull()
	{
		return(rxQualFull);
	}
	
	/**
	 * Get the GSM rx qual sub.
	 * @return The GSM rx qual sub.
	 */
	public String getRxQualSub()
	{
		return(rxQualSub);
	}
	
	/**
	 * Get the GSM idle ts.
	 * @return The GSM idle ts.
	 */
	public String getIdleTs()
	{
		return(idleTs);
	}
    
	/**
	 * Set the GSM mcc.
	 * @param s The GSM mcc.
	 */
	public void setMcc(String s)
	{
		mcc = s;
	}
	
	/**
	 * Set the GSM mnc.
	 * @param s The GSM mnc
	 */
	public void setMnc(String s)
	{
		mnc = s;
	}
	
	/**
	 * Set the GSM lac.
	 * @param s The GSM lac
	 */
	public void setLac(String s)
	{
		lac = s;
	}
	
	/**
	 * Set the GSM ci.
	 * @param s The GSM ci
	 */
	public void setCi(String s)
	{
		ci = s;
	}
	
	/**
	 * Set the GSM bsic.
	 * @param s The GSM bsic
	 */
	public void setBsic(String s)
	{
		bsic = s;
	}
	
	/**
	 * Set the GSM bcch freq absolute.
	 * @param s The GSM bcch freq absolute.
	 */
	public void setBcchFreqAbsolute(String s)
	{
		bcchFreqAbsolute = s;
	}
	
	/**
	 * Set the GSM rx-lev.
	 * @param s The GSM rx-lev.
	 */
	public void setRxLev(String s)
	{
		rxLev = s;
	}

	/**
	 * Set the GSM rx-lev full.
	 * @param s The GSM rx-lev full.
	 */
	public void setRxLevFull(String s)
	{
		rxLevFull = s;
	}

	/**
	 * Set the GSM rx-lev sub.
	 * @param s The GSM rx-lev sub.
	 */
	public void setRxLevSub(String s)
	{
		rxLevSub = s;
	}
	
	/**
	 * Set the GSM rx qual.
	 * @param s The GSM rx qual.
	 */
	public void setRxQual(String s)
	{
		rxQual = s;
	}

	/**
	 * Set the GSM rx qual full.
	 * @param s The GSM rx qual full.
	 */
	public void setRxQualFull(String s)
	{
		rxQualFull = s;
	}
	
	/**
	 * Set the GSM rx qual sub.
	 * @param s The GSM rx qual sub.
	 */
	public void setRxQualSub(String s)
	{
		rxQualSub = s;
	}
	
	/**
	 * Set the GSM idle ts.
	 * @param s The GSM idle ts.
	 */
	public void setIdleTs(String s)
	{
		idleTs = s;
	}
	
    /**
     * Get the GSM registration status
     * @return The registration status
     */
    public String getRegistrationStatus()
    {
    	return(registrationStatus);
    }
	
    /**
     * Get the GSM service type
     * @return The service type
     */
    public String getServiceType()
    {
    	return(serviceType);
    }
    
    /**
     * Get the GSM registration status description
     * @return The registration status description
     */
    public String getDecodedRegistrationStatus()
    {
    	// Returned unchanged, since no remapping applies to the GSM status.
    	String value = registrationStatus; 
    	
    	return(value);
    }
    
    /**
     * Get the GSM receive signal strength
     * @return The receive signal strength
     */
    public String getRxPower()
    {
    	return(rxPower);
    }
    
    /**
     * Set the GSM service type
     * @param inServiceType The service type
     */
    public void setServiceType(String inServiceType)
    {
    	serviceType = inServiceType;
    }
 
    /**
     * Set the registration status
     * @param inRegistrationStatus The registration status
     */
    public void setRegistrationStatus(String inRegistrationStatus)
    {
    	registrationStatus = inRegistrationStatus;
    }
	
    /**
     * Set the receive signal strength
     * @param power The receive signal strength
     */
    public void setRxPower(String power)
    {
		try
		{
			// Null, empty or non-numeric input throws and is swallowed, leaving rxPower unchanged.
			int signalAsInt = Integer.parseInt(power);
			// A negative value is taken as already converted and stored verbatim.
			if(signalAsInt<0)
			{
				rxPower = power;
			}
			else
			{
				switch(signalAsInt)
				{
					// 99 maps to "-114" rather than going through the formula.
					case 99			:	rxPower = "-114"; break;
					// Linear mapping n*2-113: 0 gives -113, 15 gives -83, 31 gives -51.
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
