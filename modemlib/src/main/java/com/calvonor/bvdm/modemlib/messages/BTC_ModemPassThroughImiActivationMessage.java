package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * The Pass Through IMI Activation Message is used to attempt pass through Activation of a CMDA
 * Device supporting the Wavecom styled pass through activation
 * <br>
 * Extends: BTC_ModemActivationInfoRequestMessage
 */
public class BTC_ModemPassThroughImiActivationMessage extends BTC_ModemActivationInfoRequestMessage
{
	// Carrier IDs
	public static final int BELL_CANADA = 31000;
	public static final int TELUS = 31000;
	public static final int ALLTEL = 31000;
	public static final int VERIZON = 31000;
	public static final int SPRINT = 31000;

	// Modem Types
	/**
	 * Indicating the modem is a SIERRA specific modem.
	 */
	public static final String SIERRA = "SIERRA";
	/**
	 * Indicating the modem is a WAVECOM specific modem.
	 */
	public static final String WAVECOM = "WAVECOM";
	
    public static final int MTS = 31000;

	// NAM Numbers
	// [string] PDT Asset ID (Required)
	private String phoneNumber = "";
	// [string] Asset type: Phone numbers [11 digit number as string, for example, "15550100000"], MPINs [5 digit alphabetic, either case], [Modem ESNs [9-digit decimal digits in string: for example, "000000000"].Does not accept Verizon's 11-digit decimal digits or Telus/Bell's hex EMS numbers]
	// (Required)
	private String msid = "";
	// [string] System ID Code: LAC Code (CDMA) or LBI Code (iDEN): [9-digit number as string, for example, "000000000"]
	private String systemId = "";
	// [string] Master Lock Code, on devices that support Wavecom-like commands.  4 numeric digits 0-9.
	private String masterLockCode = "";
	// CSS Carrier ID.
	private int carrier = 0;
	// Allows the user to choose the Modem Type
	private String moduleType = WAVECOM;
	// [boolean][Requires the unit be on a call to activate or not]
	private boolean inCall = false;
	// [boolean] [Always On.]
	private boolean alwaysOn = false;
    
	/**
	 * The default Class Constructor
	 */
	public BTC_ModemPassThroughImiActivationMessage()
	{
		// The parent default constructor runs first. This replaces its type with 97.
		setAbsoluteMsgType(97);
	}

    /**
	 * Class Constructor that receives a reference to a CBTC_ATCommandsConstants
     * object used to support interaction with
     * the modem through AT Command messages.
     * 
     * @param inBTC_ATCommandsConstants
     *            A reference to a BTC_ATCommandsConstants object used to support
     *            the interaction with the modem using
     *            AT Command messages within the object.
     */
	public BTC_ModemPassThroughImiActivationMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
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
        // The copy goes through the getters, so the phone number and MSID arrive already cut to
        // their last 10 characters.
        BTC_ModemPassThroughImiActivationMessage msg = new BTC_ModemPassThroughImiActivationMessage(ATCommandsConstants);
        
        // ESN
    	msg.setEsn(getEsn());
        
        // [string] PDT Asset ID (Required)
        msg.setPhoneNumber(getPhoneNumber());

        // [string] System ID Code: LAC Code (Wave Com)
        msg.setSystemId(getSystemId());
        
        // [string] Asset type: Phone numbers (Required)
        msg.setMsid(getMsid());

        // [string] Master Lock Code (required for Wave Com)
        msg.setMasterLockCode(getMasterLockCode());

        // Whether to activate in a call
        msg.setInCall(isInCall());

        // Whether to activate on power up
        msg.setAlwaysOn(isAlwaysOn());
        
        // Module type
        msg.setModule(getModule());

        // Carrier ID
        msg.setCarrier(getCarrier());
        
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
    		// Fills the attributes that the three reads below use, so it must come first.
    		matchAtResponseToNeededFields(inATResponse);
    		
    		// The setters turn a null attribute into "", which keeps the length checks in the
    		// getters from failing.
    		setSystemId(getAttriuteValue("SYSTEM_ID_INFO_REQUEST"));
    		setPhoneNumber(getAttriuteValue("PHONE_NUMBER_INFO_REQUEST"));
    		setMsid(getAttriuteValue("MSID_INFO_REQUEST"));
    	}
    }
    
    @Override
    public String getATCommand()
    {
    	String buffer = "";
    	
    	if (null != ATCommandsConstants)
        {
    		
    		// Four settings: the SPC index "1", the master lock code, the IMI value and a final
    		// CMT value "1". The IMI value is the carrier number as decimal text followed by the
    		// MSID. For example, carrier 31000 and MSID "5550100000" give "310005550100000".
    		String[][] neededATCommands = { { ATCommandsConstants.getATCommandValue("WAVECOM_SPC_INDEX_SETTING_REQUEST"), "1" },
    										{ ATCommandsConstants.getATCommandValue("WAVECOM_SPC_SETTING_REQUEST"), getMasterLockCode() },
    										{ ATCommandsConstants.getATCommandValue("WAVECOM_IMI_SETTING_REQUEST"), "" +getCarrier() +  getMsid() },
    										{ ATCommandsConstants.getATCommandValue("WAVECOM_CMT_SETTING_REQUEST"), "1" } };
    		
    		// Empty when no constants are set.
    		buffer = new String((buildSettingATCommand(neededATCommands)).getBytes());
        }
    	
    	return buffer;
    }

    /**
     * Returns the phone number (Wavecom version)
     * @return 10 digit digit phone number
     */
    public String getPhoneNumber()
    {
           // Keeps only the last 10 characters, so "15550100000" becomes "5550100000". Shorter
           // values pass through unchanged. The field is never null, since the setter maps null to
           // "".
           if(phoneNumber.length() > 10)
           {
                   String buff = "";
                   buff = phoneNumber.substring(phoneNumber.length()-10, phoneNumber.length());
                   return buff; 
           }
           else
                   return phoneNumber;
    }

    /**
     * Returns the System Id for Activation
     * @return The LAC code (System ID)
     */
    public String getSystemId(){
            return systemId;
    }

    /**
     * Returns the MSID
     * @return 10 digit MSID
     */
    public String getMsid()
    {
           // Same rule as the phone number. An 11-character "15550100000" gives "5550100000".
           if(msid.length() > 10)
           {
                   String buff = "";
                   buff = msid.substring(msid.length()-10, msid.length());
                   return buff; 
           }
           else
                   return msid;
    }

    /**
     * Returns the Wavecom "Master Lock Code" aka SPC
     * @return 4 digit Lock Code
     */
    public String getMasterLockCode()
    {
           return masterLockCode;
    }

    /**
     * Sets the modems Class
     * @param inModule One of the module type constants
     */
    public void setModule(String inModule)
    {
        moduleType = inModule;
    }

    /**
     * Returns the modems Class
     * @return One of the module type constants
     */
    public String getModule()
    {
        return moduleType;
    }

    /**Sets the phone number aka PDT Asset ID
     * @param inPhoneNumber The MDN/Phone Number
     */
    public void setPhoneNumber(String inPhoneNumber)
    {
           // Null becomes "" so getPhoneNumber can call length().
           phoneNumber = null == inPhoneNumber ? "" : inPhoneNumber;
    }

    /**
     * Sets the System Id (LAC Code)
     * @param inSystemId The LAC code
     */
    public void setSystemId(String inSystemId)
    {
            // Null becomes "" so the stored system id is never null.
            systemId = null == inSystemId ? "" : inSystemId;
    }

    /**
     * Sets the MSID
     * @param inMsid MSID
     */ 
    public void setMsid(String inMsid)
    {
        // Null becomes "" so getMsid can call length() and the IMI value never contains "null".
        msid = null == inMsid ? "" : inMsid;
    }

    /**
     * Sets the Carrier ID
     * @param inCarrier The Id of the Carrier to activate on
     */
    @Override
    public void setCarrier(int inCarrier)
    {
        // Stored unchecked. It is placed ahead of the MSID in getATCommand.
        carrier = inCarrier;
    }

    /**
     * Returns the Carrier ID
     * @return The ID of the Carrier
     */
    @Override
    public int getCarrier()
    {
        return carrier;
    }
    
    /**
     * Returns whether the activation should be "Always On"
     * @return true/false: Always on activation
     */
    public boolean isAlwaysOn()
    {
        return alwaysOn;
    }
    
    /**
     * Returns whether the activation should take place in a call
     * @return true/false: In call activation
     */
    public boolean isInCall()
    {
        return inCall;
    }
    
    /**
     * Sets whether the activation should be "Always On"
     * @param inAlwaysOn true/false: Always on activation
     */
    public void setAlwaysOn(boolean inAlwaysOn)
    {
        alwaysOn = inAlwaysOn;
    }

    /**
     * Sets whether the activation should take place in a call
     * @param inCall true/false: In call activation
     */
    public void setInCall(boolean inCall)
    {
        this.inCall = inCall;
    }

    /**
     * Sets the Wavecom "Master Lock Code" aka SPC
     * @param inMasterLockCode The Master Lock Code/SPC
     */
    public void setMasterLockCode(String inMasterLockCode)
    {
        // Null becomes "" so the value given to the SPC setting is never null.
        masterLockCode = (null == inMasterLockCode) ? "" : inMasterLockCode;
    }
    
    @Override
    public int responseMsgType()
    {
        // Replies are read as the generic type 51 operation status message.
        return 51;
    }

    @Override
    public int timeout()
    {
        // 5000, shorter than the 10000 the info requests use.
        return 5000;
    }
}
