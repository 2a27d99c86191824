package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * Reply carrying activation data for a device, message type 96. It reads system id, MDN and MSID
 * from the AT response and builds a command that writes the SPC, MDN and CMT settings.
 */
public class BTC_ModemPassthroughActivationInfoMessage extends BTC_ModemActivationInfoRequestMessage {
	//carrier
	
	/**
	 * Bell Mobility.
	 */
	public static final int BELL_MOBILITY=30200;
	/**
	 * Telus Mobility.
	 */
	public static final int TELUS=30286;
	/**
	 * Alltel
	 */
	public static final int ALLTEL=31127;
	/**
	 * Verizon.
	 */
	public static final int VERIZON=31000;
	/**
	 * Sprint.
	 */	
	public static final int SPRINT=31000;
	/**
	 * MTS.
	 */
	public static final int MTS=31000;
	
	//module type
	
	/**
	 * String representing the Sierra module.
	 */
	public static final String SIERRA="SIERRA";
	
	/**
	 * String representing the Wavecom module.
	 */
	public static final String WAVECOM="WAVECOM";
	
	//fields
	

	private boolean inCall=false;
	private boolean alwaysOn=false;
	
	private String moduleType=WAVECOM; //default is wavecom
	/**
	 * The Master lock code string.
	 */
	private String masterLockCode ="";
	/**
	 * The Mobile Station's Directory Number(MDN) used for the provisioning.
	 */
	private String phoneNumber = "";
	/**
	 * The Mobile Station's Id (MSID) used for the provisioning.
	 */
	private String msid = "";
	/**
	 * The system Id.
	 */
	private String systemId = "";
	
	//carrier
	private int carrier = 0;
	
	
	
	/**
	 * Sets msg type
	 */
	public BTC_ModemPassthroughActivationInfoMessage(){
		super();
		// Overrides the type set by the superclass constructor, so a clone made through this
		// constructor also gets type 96.
		setAbsoluteMsgType(96);

	}

	/**
	 * Sets msg type and xcommand
	 * @param inBTC_ATCommandsConstants atcommand tokens
	 */
	public BTC_ModemPassthroughActivationInfoMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants){
		this();
		if(null!=inBTC_ATCommandsConstants){
			setATCommandsConstants(inBTC_ATCommandsConstants);
		}
	}
	
	/**
	 * Clones msg
	 */
	public Object clone() {

		BTC_ModemPassthroughActivationInfoMessage msg = new BTC_ModemPassthroughActivationInfoMessage(this.ATCommandsConstants);
		msg.setEsn(this.getEsn());
		//specifc
		msg.setPhoneNumber(this.getPhoneNumber());
		msg.setSystemId(this.getSystemId());
		msg.setMsid(this.getMsid());
		msg.setMasterLockCode(this.getMasterLockCode());
		msg.setInCall(this.isInCall());
		msg.setAlwaysOn(this.isAlwaysOn());
		msg.setModule(this.getModule());
		msg.setCarrier(this.getCarrier());
		return msg;
	}
	
	
	/**
	 * Sets response and sets needed fields.
	 * Sets system id, mdn and msid.
	 */
	public void setATResponse(String inATResponse) {
		if(null!=inATResponse){
			// Matching must run before the lookups below, because they read the values it fills
			// in. A null lookup is stored as "" by the null-safe setters.
			matchAtResponseToNeededFields(inATResponse);
			// set my fields that i want to use in the code
			this.setSystemId(this.getAttriuteValue("SYSTEM_ID_INFO_REQUEST"));
			this.setPhoneNumber(this.getAttriuteValue("PHONE_NUMBER_INFO_REQUEST"));
			this.setMsid(this.getAttriuteValue("MSID_INFO_REQUEST"));

		}
	}
	

	/**
	 * Returns the AT command that writes the activation settings.
	 * @return AT command
	 */
	public String getATCommand() {
		String buffer="";
		if(null!=ATCommandsConstants){
		// Pairs are sent in this order: SPC index "1", SPC code, MDN, then CMT "1". The Wavecom
		// keys are used whatever moduleType holds. The MDN passes through getPhoneNumber, so at
		// most its last 10 characters are sent.
		String[][]  neededATCommands={
				{ATCommandsConstants.getATCommandValue("WAVECOM_SPC_INDEX_SETTING_REQUEST"),"1"},
				{ATCommandsConstants.getATCommandValue("WAVECOM_SPC_SETTING_REQUEST"),getMasterLockCode()},
				{ATCommandsConstants.getATCommandValue("WAVECOM_MDN_INDEX_SETTING_REQUEST"),this.getPhoneNumber()},
				{ATCommandsConstants.getATCommandValue("WAVECOM_CMT_SETTING_REQUEST"),"1"},
		};
		// Stays "" when no AT command table is set.
		buffer = new String(buildSettingATCommand(neededATCommands).getBytes());
	}
		return buffer;
	}

	/**
	 * Returns mdn.
	 * @return phone number.
	 */
	 public String getPhoneNumber() {
		 //keep at most the last 10 digits
		 if(phoneNumber.length()>10){
			 // Only the returned value is trimmed; the stored number is kept whole. Example:
			 // "123456789012" (12 chars) returns "3456789012", and a 10-char value comes back
			 // unchanged.
			 String buff = "";
			 buff = phoneNumber.substring(phoneNumber.length()-10, phoneNumber.length());
			 return buff;
		 }
		return phoneNumber;
	}
	/**
	 * Returns system id.
	 * @return system id
	 */
	public String getSystemId() {
		return systemId;
	}
	/**
	 * Returns msid.
	 * @return msid
	 */
	public String getMsid() {
		 //keep at most the last 10 digits
		 if(msid.length()>10){
			 String buff = "";
			 // Same trimming as the phone number: "123456789012" returns "3456789012", and the
			 // stored MSID is unchanged.
			 buff = msid.substring(msid.length()-10, msid.length());
			 return buff;
		 }
		return msid;
	}
	
	/**
	 * Returns master lock code.
	 * @return master lock code
	 */
	public String getMasterLockCode() {
		return masterLockCode;
	}
	
	/**
	 * Sets module,Wavecom or Sierra.
	 * @param inModule module type
	 */
	public void setModule(String inModule){
		this.moduleType=inModule;
	}
	
	/**
	 * Returns Module type, Wavecom or Sierra.
	 * @return module type
	 */
	public String getModule() {
		return this.moduleType;
	}

	/**
	 * Sets mdn.
	 * @param inPhoneNumber phone number
	 */
	public void setPhoneNumber(String inPhoneNumber) {
		// Null is stored as "", so the length checks in the getters never see null.
		this.phoneNumber= (null ==inPhoneNumber)?"":inPhoneNumber;
	}

	/**
	 * Sets system id.
	 * @param inSystemId system id
	 */
	public void setSystemId(String inSystemId) {
		this.systemId = (null ==inSystemId)?"":inSystemId;
	}

	/**
	 * Sets msid.
	 * @param inMsid msid
	 */
	public void setMsid(String inMsid) {
		this.msid =(null ==inMsid)?"":inMsid;
	}
	
	/**
	 * Sets carrier.
	 * @param inCarrier for connet to network
	 */
	@Override
	public void setCarrier(int inCarrier){
		this.carrier=inCarrier;
	}
	
	/**
	 * Gets carrier.
	 * @return carrier for network connection
	 */
	@Override
	public int getCarrier(){
		return this.carrier;
	}
	

	public boolean isAlwaysOn() {
		return alwaysOn;
	}

	/**
	 * Check for if device is in call
	 */
	public boolean isInCall() {
		return inCall;
	}
	

	public void setAlwaysOn(boolean inAlwaysOn) {
		alwaysOn = inAlwaysOn;
	}

	public void setInCall(boolean inCall) {
		this.inCall = inCall;
	}
	
	/**
	 * Sets master lock code.
	 * @param inMasterLockCode master lock code
	 */
	public void setMasterLockCode(String inMasterLockCode) {
		masterLockCode =(null ==inMasterLockCode)?"":inMasterLockCode;
	}
	
	/**
	 * @return int msg type
	 */
	public int responseMsgType(){
		// A reply of type 51 is expected within 5000 ms.
		return 51;
	}
	/**
	 * @return int ms
	 */
	public int timeout(){
		return 5000;
	}
}
