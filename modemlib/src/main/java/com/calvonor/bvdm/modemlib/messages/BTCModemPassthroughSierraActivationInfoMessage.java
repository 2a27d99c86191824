package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

// TODO: This message should eventually be subclasses of some new more generic modem activation message
 
public class BTCModemPassthroughSierraActivationInfoMessage extends BTC_ModemActivationInfoRequestMessage {
	/**
	 * Carrier codes for setCarrier(). VERIZON, SPRINT and MTS share one value, so getCarrier()
	 * cannot tell them apart.
	 */
	public static final int BELL_MOBILITY = 30200;
	public static final int TELUS = 30286;	
	public static final int ALLTEL = 31127;
	public static final int VERIZON = 31000;
	public static final int SPRINT = 31000;
	public static final int MTS = 31000;
	
	public static final String SIERRA = "SIERRA";
	public static final String WAVECOM = "WAVECOM";
	
	private boolean inCall = false;
	private boolean alwaysOn = false;
	private String moduleType = WAVECOM;
	
	private String masterLockCode = "";
	private String phoneNumber = "";
	private String msid = ""; // TODO: masterLockCode, phoneNumber, msid, messageHandler, and other modem info should be removed from the modem object, and put in it's own object that we can then use the clone() method on to pass it in. This will provide better abstraction and simpler and more robust architecture.
	private String systemId = "";
	/**
	 * This class declares its own carrier field and overrides both accessors, so the base class's
	 * carrier is never set through this type.
	 */
	private int carrier = 0;
	
	public BTCModemPassthroughSierraActivationInfoMessage() {
		super();
		// Replaces the type set by the base constructor.
		setAbsoluteMsgType(98);
	}
	
	public BTCModemPassthroughSierraActivationInfoMessage(final BTC_ATCommandsConstants inBTC_ATCommandsConstants) {
		this();
		if (null != inBTC_ATCommandsConstants) {
			setATCommandsConstants(inBTC_ATCommandsConstants);
		}
	}
	
	@Override
	public Object clone() {
    	// Fields are copied through the getters, so the clone holds the phone number and MSID
    	// already cut to their last 10 characters. The constants object is shared, not copied.
    	BTCModemPassthroughSierraActivationInfoMessage msg = new BTCModemPassthroughSierraActivationInfoMessage(ATCommandsConstants);
    	msg.setEsn(getEsn());
    	msg.setPhoneNumber(getPhoneNumber());
    	msg.setSystemId(getSystemId());
    	msg.setMsid(getMsid());
    	msg.setMasterLockCode(getMasterLockCode());
    	    	
    	msg.setInCall(isInCall());
    	msg.setAlwaysOn(isAlwaysOn());
    	msg.setModule(getModule());
    	msg.setCarrier(getCarrier());

    	return msg;
    }
	
	@Override
	public void setATResponse(final String inATResponse) {
		// A null response leaves every field unchanged. Attributes that come back null are stored
		// as "" by the setters.
		if (null != inATResponse) {
			// Let's first match the general Info message with the needed fields 
			matchAtResponseToNeededFields(inATResponse);
			
			// Now we need to extract the needed values and set them in the right place
			setSystemId(getAttriuteValue("SYSTEM_ID_INFO_REQUEST"));
			setPhoneNumber(getAttriuteValue("PHONE_NUMBER_INFO_REQUEST"));
			setMsid(getAttriuteValue("MSID_INFO_REQUEST"));
		}
	}
	
	@Override
	public String getATCommand() {
		// Returns "" when no AT command constants have been set.
		String buffer = "";
		
		if (null != ATCommandsConstants) {
			// Command and value pairs go to buildSettingATCommand() in this order. The index is
			// always "0" and the NID is always "65535".
			final String neededATCommands[][] = {
					{ATCommandsConstants.getATCommandValue("SIERRA_PASSTHROUGH_ACTIVATION_LOCK_CODE_SETTING_REQUEST"), getMasterLockCode()},
					{ATCommandsConstants.getATCommandValue("SIERRA_PASSTHROUGH_ACTIVATION_INDEX_SETTING_REQUEST"), "0"},
					{ATCommandsConstants.getATCommandValue("SIERRA_PASSTHROUGH_ACTIVATION_MDN_SETTING_REQUEST"), getPhoneNumber()},
					{ATCommandsConstants.getATCommandValue("SIERRA_PASSTHROUGH_ACTIVATION_MINMSID_SETTING_REQUEST"), getMsid()},
					{ATCommandsConstants.getATCommandValue("SIERRA_PASSTHROUGH_ACTIVATION_SID_SETTING_REQUEST"), getSystemId()},
					{ATCommandsConstants.getATCommandValue("SIERRA_PASSTHROUGH_ACTIVATION_NID_SETTING_REQUEST"), "65535"}
			}; 
			
			buffer = new String(buildSettingATCommand(neededATCommands).getBytes() );
		}
		
		return buffer;
	}
	
	public String getPhoneNumber() {
		// Keeps the last 10 characters; for example, "15551234567" becomes "5551234567".
		if (phoneNumber.length() > 10) {
			String buff = "";
			buff = phoneNumber.substring(phoneNumber.length() - 10, phoneNumber.length() );
			return buff;
		}
		else {
			return phoneNumber; // TODO: check if they check that in the CDMA message we need to limit and in the GSM we don't
		}
	}

	public String getSystemId() {
		return systemId;
	}

	public String getMsid() {
		if (msid.length() > 10) {
			String buff = "";
			buff = msid.substring(msid.length() - 10, msid.length() );
			return buff;
		}
		else {
			return msid; // TODO: check if they check that in the CDMA message we need to limit and in the GSM we don't
		}
	}

	public String getMasterLockCode() {
		return masterLockCode;
	}

	public void setModule(final String inModule) {
		moduleType = inModule;
	}
	
	public String getModule() {
		return moduleType;
	}

	public void setPhoneNumber(final String inPhoneNumber) {
		// Null is stored as "", so the length() checks in the getters never see null.
		phoneNumber = null == inPhoneNumber ? "" : inPhoneNumber;
	}

	public void setSystemId(final String inSystemId) {
		systemId = null == inSystemId ? "" : inSystemId;
	}

	public void setMsid(final String inMsid) {
		msid = null == inMsid ? "" : inMsid;
	}
	
	@Override
    public void setCarrier(final int inCarrier) {
    	carrier = inCarrier;
    }
    
    @Override
    public int getCarrier() {
    	return carrier;
    }
	
	public boolean isAlwaysOn() {
		return alwaysOn;
	}

	public boolean isInCall() {
		return inCall;
	}

	public void setAlwaysOn(final boolean inAlwaysOn) {
		alwaysOn = inAlwaysOn;
	}
	
	public void setInCall(final boolean inCall) {
		this.inCall = inCall;
	}
	
	public void setMasterLockCode(final String inMasterLockCode) {
		masterLockCode = null == inMasterLockCode ? "" : inMasterLockCode;
	}

	@Override
	public int responseMsgType()
    {
        return 51; // TODO: Need to verify that this is right
    }
	
	@Override
    public int timeout()
    {
        return 5000; // TODO: Need to check the right timeout
    }
}
