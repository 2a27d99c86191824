package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;
import com.calvonor.bvdm.modemlib.modems.BTC_ModemOverSerial;
import com.calvonor.bvdm.utils.BTC_ParametersContainer;

/**
 * Data Link Information request from the modem.
 */
public class BTC_ModemDataLinkInfoRequestMessage extends BTC_ModemMessage
{
	/**
	 * Starts as "" rather than null. An empty model matches no carrier, so
	 * getDefaultProfileFromXml falls through to the default profile.
	 */
	private String model = "";
	
	/**
	 * Constructor of the class
	 */
    public BTC_ModemDataLinkInfoRequestMessage()
    {
    	// Request message type 60. responseMsgType below expects type 59 in reply.
    	super(60);
    }
    public BTC_ModemDataLinkInfoRequestMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
    {
    	// this() runs first so the type from super(60) is set. A null argument leaves the
    	// constants unset, and getATInfoRequestAsArray then returns null.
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
    	// The copy is built with the same constants, then given the ESN and model.
    	BTC_ModemDataLinkInfoRequestMessage msg = new BTC_ModemDataLinkInfoRequestMessage(ATCommandsConstants);
		// copy all data from this message
    	msg.setEsn(getEsn());
		msg.setModel(getModel());
    	return msg;
    }
    
    /**
     * Get the NAI and home agent information requests as a 2 dimensional array.
     * Each entry holds:
     * <li>1- Request command code
     * <li>2- Response command code
     * @return The 2 dimensional array, or null if no AT commands constants are set.
     */
    @Override
	public String[][] getATInfoRequestAsArray()
    {
    	if(null != ATCommandsConstants)
        {
    		// Each row pairs a request key with its response key. Every value query comes right
    		// after its profile number query.
    		String[][] neededATCommands = {{"NAI_PROFILE_NUMBER_INFO_REQUEST", "NAI_PROFILE_NUMBER_INFO_RESPONSE"},	
        								{"NAI_INFO_REQUEST", "NAI_INFO_RESPONSE"},										
        								{"NAI_PASSWORD_PROFILE_NUMBER_INFO_REQUEST", "NAI_PASSWORD_PROFILE_NUMBER_INFO_RESPONSE"},
        								{"NAI_PASSWORD_INFO_REQUEST", "NAI_PASSWORD_INFO_RESPONSE"},	
        								{"PRIMARY_HA_PROFILE_NUMBER_INFO_REQUEST", "PRIMARY_HA_PROFILE_NUMBER_INFO_RESPONSE"},												
        								{"PRIMARY_HA_INFO_REQUEST", "PRIMARY_HA_INFO_RESPONSE"},	
        									
        								{"SECONDARY_HA_PROFILE_NUMBER_INFO_REQUEST", "SECONDARY_HA_PROFILE_NUMBER_INFO_RESPONSE"},	
        								{"SECONDARY_HA_INFO_REQUEST", "SECONDARY_HA_INFO_RESPONSE"},	
        									
        								{"HA_PASSWORD_PROFILE_NUMBER_INFO_REQUEST", "HA_PASSWORD_PROFILE_NUMBER_INFO_RESPONSE"},	
        								{"HA_PASSWORD_INFO_REQUEST", "HA_PASSWORD_INFO_RESPONSE"},						

        									};
    	    return neededATCommands;
        }

    	return null;
    }
    private String getOtaAttributeValue(BTC_ParametersContainer param, String field)
    {
    	return ((String) param.getAttributeValue(field));
    }
    /**
     * Get the mobile IP profile matching the modem model's carrier from the OTA parameters.
     * @return	The profile value, or "0" when none is configured.
     */
    public String getDefaultProfileFromXml()
    {
    	String retVal = "0";
    	// A null model is treated as empty and ends up with the default profile.
    	String inModel = getModel();
    	if (null == inModel)
    		inModel = "";
    	
    	// Carriers are tested in this order and the first substring match wins. A model naming
    	// both Telus and Verizon gets the Telus profile.
    	if (null != inModel && inModel.contains("Telus"))
    	{
    		retVal = getOtaAttributeValue(BTC_ModemOverSerial.getSingleton().getOtaParametersContainer(), "TELUS_MOBILE_IP_PROFILE");
    	}
    	else if (inModel.contains("Bell Mobility"))
    	{
    		retVal = getOtaAttributeValue(BTC_ModemOverSerial.getSingleton().getOtaParametersContainer(), "BELL_MOBILITY_MOBILE_IP_PROFILE");
    	}
    	else if (inModel.contains("Verizon"))
    	{
    		retVal = getOtaAttributeValue(BTC_ModemOverSerial.getSingleton().getOtaParametersContainer(), "VERIZON_MOBILE_IP_PROFILE");
    	}
    	else if (inModel.contains("Sprint"))
    	{
    		retVal = getOtaAttributeValue(BTC_ModemOverSerial.getSingleton().getOtaParametersContainer(), "SPRINT_MOBILE_IP_PROFILE");
    	}
    	else if (inModel.contains("Alltel"))
    	{
    		retVal = getOtaAttributeValue(BTC_ModemOverSerial.getSingleton().getOtaParametersContainer(), "ALLTEL_MOBILE_IP_PROFILE");
    	}
    	else
    	{
			retVal = getOtaAttributeValue(BTC_ModemOverSerial.getSingleton().getOtaParametersContainer(), "DEFAULT_MOBILE_IP_PROFILE");
    	}    	

    	// A missing attribute comes back null here. It is replaced by "0" so callers always get a
    	// non-null string.
    	if (retVal == null)
    		retVal = "0";
    	
    	return retVal;
    }
    
    /**
     * Get the modem model.
     * @return	The modem model
     */
    public String getModel()
    {
    	return(model);
    }

    /**
     * Set the modem model
     * @param inModel The modem model.
     */
    public void setModel(String inModel)
    {
    	model = inModel;
    }

    /**
     * Override the objects's default responseMsgType method 
     */
	@Override
	public int responseMsgType()
	{
		return 59;
	}

	/**
     * Override the objects's default get timeout method 
     */
	@Override
	public int timeout()
	{
		return 10*1000; // 10s
	}

}
