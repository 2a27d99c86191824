package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

public class BTC_ModemActivationInfoMessage extends BTC_ModemActivationInfoRequestMessage {
	public static final String SIERRA = "SIERRA";
	public static final String WAVECOM = "WAVECOM";
	
	private String moduleType = WAVECOM;
	
	private String masterLockCode = "";
	private String phoneNumber = "";
	private String msid = ""; // TODO: masterLockCode, phoneNumber, msid, messageHandler, and other modem info should be removed from the modem object, and put in it's own object that we can then use the clone() method on to pass it in. This will provide better abstraction and simpler and more robust architecture.
	private String systemId = "";
	
	/**
	 * These defaults are carried over by clone().
	 */
	private int sid = -1;
	private int nid = 65535;
	
	private int cycleIndex = -1;
	
	public BTC_ModemActivationInfoMessage() {
		super();
		// Replaces the type 11 set by the base constructor. msgType() returns the same 12, so the
		// two must change together.
		setAbsoluteMsgType(12);
	}
	
	public BTC_ModemActivationInfoMessage(final BTC_ATCommandsConstants inBTC_ATCommandsConstants) {
		this();
		if (null != inBTC_ATCommandsConstants) {
			setATCommandsConstants(inBTC_ATCommandsConstants);
		}
	}
	
	@Override
	public Object clone() {
    	// Copies through the getters, so the clone's phone number and MSID hold at most their last
    	// 10 characters.
    	BTC_ModemActivationInfoMessage msg = new BTC_ModemActivationInfoMessage(ATCommandsConstants);
    	msg.setEsn(getEsn());
    	msg.setPhoneNumber(getPhoneNumber());
    	msg.setSystemId(getSystemId());
    	msg.setMsid(getMsid());
    	msg.setMasterLockCode(getMasterLockCode());
    	msg.setModule(getModule());
    	msg.setCarrier(getCarrier());

    	msg.setSid(getSid());
    	msg.setNid(getNid());    	
	
    	msg.setCycleIndex(getCycleIndex());

    	return msg;
    }
	
	@Override
	public void setATResponse(final String inATResponse) {
		// A null response keeps the previous values.
		if (null != inATResponse) {
			// Get all the needed values for the modem (this is very likely information that was previously collected or directly transmitted from device
			matchAtResponseToNeededFields(inATResponse);
			
			// Now we need to extract the needed values and set them in the right place
			setSystemId(getAttriuteValue("SYSTEM_ID_INFO_REQUEST"));
			setPhoneNumber(getAttriuteValue("PHONE_NUMBER_INFO_REQUEST"));
			setMsid(getAttriuteValue("MSID_INFO_REQUEST"));
		}
	}
	
	@Override
	public String getATCommand() {
		// Always returns "", for any state.
		String buffer = "";
		
		return buffer;
	}
	
	public void setModule(final String inModule) {
		moduleType = inModule;
	}
	
	public String getModule() {
		return moduleType;
	}

	public String getPhoneNumber() {
		// Keeps the last 10 characters; an 11-character number loses its first character.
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
	
	public int getSid() {
		return sid;
	}
	
	public int getNid() {
		return nid;
	}

	public int getCycleIndex() {
		return cycleIndex;
	}

	public void setPhoneNumber(final String inPhoneNumber) {
		// Null is stored as "", so the truncating getters never see null.
		phoneNumber = null == inPhoneNumber ? "" : inPhoneNumber;
	}

	public void setSystemId(final String inSystemId) {
		systemId = null == inSystemId ? "" : inSystemId;
	}

	public void setMsid(final String inMsid) {
		msid = null == inMsid ? "" : inMsid;
	}
	
	public void setMasterLockCode(final String inMasterLockCode) {
		masterLockCode = null == inMasterLockCode ? "" : inMasterLockCode;
	}
	
	public void setSid(final int inSid) {
		sid = inSid;
	}
	
	public void setNid(final int inNid) {
		nid = inNid;
	}

	
	// TODO: is this needed? - get ride off?
	public void setCycleIndex(final int inCycleIndex) {
		cycleIndex = inCycleIndex;
	}
	
	public int msgType()
    {
        return 12;
    }
}
