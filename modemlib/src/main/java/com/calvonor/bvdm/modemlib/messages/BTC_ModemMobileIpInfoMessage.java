package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * Reports the Mobile IP settings of the modem.
 * This is a response message. 
 * Its request message is <code>BTC_ModemMobileIpInfoRequestMessage</code>.
 * 
 * @see com.calvonor.bvdm.modemlib.messages.BTC_ModemMobileIpInfoRequestMessage
 */
public class BTC_ModemMobileIpInfoMessage  extends BTC_ModemMobileIpInfoRequestMessage {
	/**
	 * Own copy of the model, hiding the parent's field. getModel and setModel are overridden
	 * below, so getDefaultProfileFromXml in the parent reads this field.
	 */
	private String model = ""; //modem model

	private String nai = ""; //User name NAI
	private String naiPassword = "";  //Password for NAI user

	private String primaryHA = "";//Primary HA address
	private String secondaryHA = "";//Secondary HA address
	private String haPassword = "";//password for HA

	/**
	 * Profile number fields default to "1" until a response or a setter replaces them.
	 */
	private String naiProfileNumber = "1";  //Storage area for NAI string
	private String naiPasswordProfileNumber = "1";  //Storage area for NAI Password String
	private String primaryHAProfileNumber = "1";  //Storage area for primary HA IP address
	private String secondaryHAProfileNumber = "1";  //Storage area for secondary HA IP address
	private String haPasswordProfileNumber = "1";  //Storage area for HA password
   
	private String aaaSpi = ""; //Base station challenge
	private String haSpi = ""; //HA to MN key
	private String haSpiProfileNumber = "1"; //Storage area for HA-to-MN Key
	private String aaaSpiProfileNumber = "1"; //Storage area for Base station challenge


	/**
	 * Filled in setATResponse from getDefaultProfileFromXml, not from the modem's reply.
	 */
	private String profileNumber = "0"; //Profile Number

	private String currentEnableProfileNumber = "0"; //Current Enable Profile Number
	private String mobileIpMode = "1";
    
	/**
	 * Constructor.
	 */
	public BTC_ModemMobileIpInfoMessage() {
		// Type 74 is the value BTC_ModemMobileIpInfoRequestMessage.responseMsgType returns, and
		// the two must stay equal for this class to answer that request.
		setAbsoluteMsgType(74);

	}
	/**
	 * Constructor.
	 * @param inBTC_ATCommandsConstants the current modem commands to be used on this message.
	 */
	public BTC_ModemMobileIpInfoMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants) {
		// Chains to the no-argument constructor so the message type is set before the command
		// constants. A null argument leaves the constants unset.
		this();
		if (null!=inBTC_ATCommandsConstants) {
			setATCommandsConstants(inBTC_ATCommandsConstants);
		}
	}
	/**
	 * @see com.calvonor.bvdm.com.BTC_Message#clone()
	 */
	public Object clone() {
		// Copies the ESN, every credential, HA and SPI field, their profile numbers, the profile
		// number, the mode and the model. currentEnableProfileNumber is not copied and stays "0"
		// in the copy.
		BTC_ModemMobileIpInfoMessage msg = new BTC_ModemMobileIpInfoMessage(ATCommandsConstants);
		msg.setEsn(getEsn());
		msg.setNai(getNai());
		msg.setNaiPassword(getNaiPassword());
		msg.setAaaSpiProfileNumber(getAaaSpiProfileNumber());
		msg.setAaaSpi(getAaaSpi());
		msg.setHaSpiProfileNumber(getHaSpiProfileNumber());
		msg.setHaSpi(getHaSpi());
		msg.setPrimaryHA(getPrimaryHA());
		msg.setSecondaryHA(getSecondaryHA());
		msg.setHaPassword(getHaPassword());
		msg.setNaiProfileNumber(getNaiProfileNumber());
		msg.setNaiPasswordProfileNumber(getNaiPasswordProfileNumber());
		msg.setPrimaryHAProfileNumber(getPrimaryHAProfileNumber());
		msg.setSecondaryHAProfileNumber(getSecondaryHAProfileNumber());
		msg.setHaPasswordProfileNumber(getHaPasswordProfileNumber());
		msg.setProfileNumber(getProfileNumber());

		msg.setMobileIpMode(getMobileIpMode());
		msg.setModel(getModel());
		return msg;
	}
	/**
	 * @see com.calvonor.bvdm.modemlib.messages.BTC_ModemMobileIpInfoRequestMessage
	 */
	public void setATResponse(String inATResponse) {
		// A null response leaves every field unchanged.
		if (null!=inATResponse) {
			// Runs before the lookups below, which read the values it matched. The keys given to
			// getAttriuteValue are the request names listed in getATInfoRequestAsArray, so a key
			// renamed there has to be renamed here too.
			matchAtResponseToNeededFields(inATResponse);
			setNaiProfileNumber(getAttriuteValue("NAI_PROFILE_NUMBER_INFO_REQUEST"));
			setNai(getAttriuteValue("NAI_INFO_REQUEST"));
			
			setNaiPasswordProfileNumber(getAttriuteValue("NAI_PASSWORD_PROFILE_NUMBER_INFO_REQUEST")); 
			setNaiPassword(getAttriuteValue("NAI_PASSWORD_INFO_REQUEST")); 
			
			setPrimaryHAProfileNumber(getAttriuteValue("PRIMARY_HA_PROFILE_NUMBER_INFO_REQUEST"));
			setPrimaryHA(getAttriuteValue("PRIMARY_HA_INFO_REQUEST"));
	
			setSecondaryHAProfileNumber(getAttriuteValue("SECONDARY_HA_PROFILE_NUMBER_INFO_REQUEST"));
			setSecondaryHA(getAttriuteValue("SECONDARY_HA_INFO_REQUEST"));
			
			setHaPasswordProfileNumber(getAttriuteValue("HA_PASSWORD_PROFILE_NUMBER_INFO_REQUEST"));
			setHaPassword(getAttriuteValue("HA_PASSWORD_INFO_REQUEST"));
			
			setHaSpi(getAttriuteValue("HA_SPI_INFO_REQUEST"));
			setHaSpiProfileNumber(getAttriuteValue("HA_SPI_PROFILE_NUMBER_INFO_REQUEST"));
			
			setAaaSpi(getAttriuteValue("AAA_SPI_INFO_REQUEST"));
			setAaaSpiProfileNumber(getAttriuteValue("AAA_SPI_PROFILE_NUMBER_INFO_REQUEST"));
			setMobileIpMode(getAttriuteValue("MOBILE_IP_MODE_INFO_REQUEST"));
	
			// The profile comes from the OTA parameters chosen by model, so setModel must be
			// called first to get a carrier-specific profile. An empty model reads
			// DEFAULT_MOBILE_IP_PROFILE.
			setProfileNumber(getDefaultProfileFromXml());
		}

		
    }
	/**
	 * @see com.calvonor.bvdm.modemlib.messages.BTC_ModemMessage
	 */
	public String getATCommand() {
		String buffer = "";
		// Both NAI password rows stay empty arrays unless the NAI password holds a real value.
		String[] naiPasswordProfileNumbervalue = new String[0]; //Storage Area for NAI Password String
		String[] naiPasswordvalue = new String[0];  //Password for NAI user
		// "SET" and "UNSET" in any case, and "********", are placeholders rather than passwords,
		// so no password rows are filled for them. A null password is skipped too.
		if (null != ATCommandsConstants && null != getNaiPassword() && !"SET".equals(getNaiPassword().toUpperCase()) && !"********".equals(getNaiPassword()) && !"UNSET".equals(getNaiPassword().toUpperCase())) {
			naiPasswordProfileNumbervalue = new String[]{ ATCommandsConstants.getATCommandValue("NAI_PASSWORD_PROFILE_NUMBER_SETTING_REQUEST"), getNaiPasswordProfileNumber()};
			naiPasswordvalue = new String[]{ATCommandsConstants.getATCommandValue("NAI_PASSWORD_SETTING_REQUEST"), getNaiPassword()};
		}
		String[] haPasswordProfileNumberValue = new String[0]; //Storage Area for HA Password String
		String[] haPasswordValue = new String[0];  //Password for HA
		// Same rule for the HA password: a null, "SET", "UNSET" or "********" value leaves both HA
		// password rows empty.
		if (null != ATCommandsConstants && null != getHaPassword() && !"SET".equals(getHaPassword().toUpperCase()) && !"********".equals(getHaPassword()) && !"UNSET".equals(getHaPassword().toUpperCase())) {
			haPasswordProfileNumberValue = new String[]{ ATCommandsConstants.getATCommandValue("HA_PASSWORD_PROFILE_NUMBER_SETTING_REQUEST"), getHaPasswordProfileNumber()};
			haPasswordValue = new String[]{ATCommandsConstants.getATCommandValue("HA_PASSWORD_SETTING_REQUEST"), getHaPassword()};
		}
		if (null!=ATCommandsConstants) {
			// Rows go to buildSettingATCommand in this order: the profile select first, then each
			// field with its storage profile number, and the mode last. For the two SPI entries
			// the value row comes before its profile number row, unlike the others.
			String[][] neededATCommands = {
					{ATCommandsConstants.getATCommandValue("SELECT_MIP_PROFILE_SETTING_REQUEST"), getDefaultProfileFromXml()}, //Profile Number
					{ATCommandsConstants.getATCommandValue("NAI_PROFILE_NUMBER_SETTING_REQUEST"), getNaiProfileNumber()}, //Storage area for NAI string
					{ATCommandsConstants.getATCommandValue("NAI_SETTING_REQUEST"), getNai()}, //User name NAI
					
					{ATCommandsConstants.getATCommandValue("PRIMARY_HA_PROFILE_NUMBER_SETTING_REQUEST"), getPrimaryHAProfileNumber()},
					{ATCommandsConstants.getATCommandValue("PRIMARY_HA_SETTING_REQUEST"), getPrimaryHA()}, //Primary HA address
					
					{ATCommandsConstants.getATCommandValue("HA_SPI_SETTING_REQUEST"), getHaSpi()}, //HA to MN Key
					{ATCommandsConstants.getATCommandValue("HA_SPI_PROFILE_NUMBER_SETTING_REQUEST"), getHaSpiProfileNumber()},  //Storage area for HA-to-MN Key
					
					{ATCommandsConstants.getATCommandValue("AAA_SPI_SETTING_REQUEST"), getAaaSpi()}, //Base station challenge
					{ATCommandsConstants.getATCommandValue("AAA_SPI_PROFILE_NUMBER_SETTING_REQUEST"), getAaaSpiProfileNumber()}, //Storage area for Base station challenge

					{ATCommandsConstants.getATCommandValue("SECONDARY_HA_PROFILE_NUMBER_SETTING_REQUEST"), getSecondaryHAProfileNumber()},
					{ATCommandsConstants.getATCommandValue("SECONDARY_HA_SETTING_REQUEST"), getSecondaryHA()}, //Secondary HA address

					haPasswordProfileNumberValue,
					haPasswordValue,
					
					naiPasswordProfileNumbervalue,
					naiPasswordvalue,
					
					{ATCommandsConstants.getATCommandValue("MOBILE_IP_MODE_SETTING_REQUEST"), getMobileIpMode()}
				};
			// Without command constants the method returns "".
			buffer = buildSettingATCommand(neededATCommands);
		}
		return buffer;
		
    }
	/**
	 * The mobile ip profile number.
	 * @return the mobile ip profile number.
	 */
    public String getProfileNumber() {
        return profileNumber;
    }
    /**
     * Set the mobile ip profile number.
     * @param inProfileNumber the mobile ip profile number.
     */
    public void setProfileNumber(String inProfileNumber) {
        profileNumber = inProfileNumber;
    }
    /**
     * The current activated mobile ip profile number.
     * @return the current activated mobile ip profile number.
     */
    public String getCurrentEnableProfileNumber() {
        return currentEnableProfileNumber;
    }
    
    /**
     * Overrides the parent's getter, so code in the parent that calls getModel sees this class's
     * model.
     */
    public String getModel() {
		return model;
	}
    public void setModel(String inModel) {
    	model = inModel;
	}
    /**
     * Set the current activated mobile ip profile number.
     * @param inCurrentEnableProfileNumber the current activated mobile ip profile number.
     */
    public void setCurrentEnableProfileNumber(String inCurrentEnableProfileNumber) {
        currentEnableProfileNumber = inCurrentEnableProfileNumber;
    }

	/**
	 * Returns the User name profile number.<br>
	 * 
	 * @return the User name profile number.<br>
	 */
	public String getNaiProfileNumber() {
		return naiProfileNumber;
	}
	/**
	 * Returns the User name.<br>
	 * 
	 * @return the User name.<br>
	 */
	public String getNai() {
		return nai;
	}
	/**
	 * MobileIp mode.
	 */
	public String getMobileIpMode(){
		return mobileIpMode;
	}
	/**
	 * Returns the User password.<br>
	 * 
	 * @return the User password.<br>
	 */
	public String getNaiPassword() {
		return naiPassword;
	}
	/**
	 * Returns the User password profile number - the storage area for NAI Password String.<br>
	 * 
	 * @return the User name password profile number.<br>
	 */
	public String getNaiPasswordProfileNumber() {
		return naiPasswordProfileNumber;
	}
	/**
	 * Returns the Primary HA IP address.<br>
	 * 
	 * @return the Primary HA IP address.<br>
	 */
	public String getPrimaryHA() {
		return primaryHA;
	}
	/**
	 * Returns the Primary HA IP address profile number.<br>
	 * 
	 * @return the Primary HA IP address profile number.<br>
	 */
	public String getPrimaryHAProfileNumber() {
		return primaryHAProfileNumber;
	}
	/**
	 * Returns the Secondary HA IP address.<br>
	 * 
	 * @return the Secondary HA IP address.<br>
	 */
	public String getSecondaryHA() {
		return secondaryHA;
	}
	/**
	 * Returns the Secondary HA IP address profile number.<br>
	 * 
	 * @return the Secondary HA IP address profile number.<br>
	 */
	public String getSecondaryHAProfileNumber() {
		return secondaryHAProfileNumber;
	}
	/**
	 * Returns the HA password.<br>
	 * 
	 * @return the HA password.<br>
	 */
	public String getHaPassword() {
		return haPassword;
	}
	/**
	 * Returns the HA password profile number.<br>
	 * 
	 * @return the HA password profile number.<br>
	 */
	public String getHaPasswordProfileNumber() {
		return haPasswordProfileNumber;
	}
	/**
	 * Returns the Realm.<br>
	 * This info is the part of the NAI after the '@'.
	 * 
	 * @return the Realm.<br>
	 */
	public String getRealm() {
		String realm = "";
		if (null!=nai && nai.contains("@")) {
			realm = nai.substring(nai.indexOf("@") + 1, nai.length());
		}
		return realm;
	}
	/**
	 * Returns the User name
	 * @return the User name
	 */
	public String getNaiUserName() {
		String naiUserName = "";
		if (null!=nai && nai.contains("@")) {
			naiUserName = nai.substring(0, nai.indexOf("@"));
		}
		return naiUserName;
	}
	/**
	 * Returns the HA-to-MN SPI key.<br>
	 * 
	 * @return the HA-to-MN SPI key.<br>
	 */
	public String getHaSpi() {
		return haSpi;
	}
	/**
	 * Returns the AAA SPI key.<br>
	 * 
	 * @return the AAA SPI key.<br>
	 */
	public String getAaaSpi() {
		return aaaSpi;
	}
	/**
	 * Returns the AAA SPI key profile number.<br>
	 * 
	 * @return the AAA SPI key profile number.<br>
	 */
	public String getAaaSpiProfileNumber() {
		return aaaSpiProfileNumber;
	}
	/**
	 * Returns the HA-to-MN SPI key profile number.<br>
	 * 
	 * @return the HA-to-MN SPI key profile number.<br>
	 */
	public String getHaSpiProfileNumber() {
		return haSpiProfileNumber;
	}

	/**
	 * Store the HA-to-MN SPI key profile number.<br>
	 * 
	 * @param inHaSpiProfileNumber the HA-to-MN SPI key profile number.<br>
	 */
	public void setHaSpiProfileNumber(String inHaSpiProfileNumber) {
			haSpiProfileNumber = inHaSpiProfileNumber;
		
	}
	
	/**
	 * Store the MobileIP mode.<br>
	 * 
	 * @param inMobileIpMode the MobileIP mode.<br>
	 */
	public void setMobileIpMode(String inMobileIpMode) {
		mobileIpMode = inMobileIpMode;
	}
	
	
	/**
	 * Store the AAA SPI key profile number.<br>
	 * 
	 * @param inAaaSpiProfileNumber the AAA SPI key profile number.<br>
	 */
	public void setAaaSpiProfileNumber(String inAaaSpiProfileNumber) {
			aaaSpiProfileNumber = inAaaSpiProfileNumber;
		
	}

	
	/**
	 * Store the HA-to-MN SPI key.<br>
	 * 
	 * @param inHaSpi the HA-to-MN SPI key.<br>
	 */
	public void setHaSpi(String inHaSpi) {
		haSpi = inHaSpi;
	}

	/**
	 * Store the AAA SPI key.<br>
	 * 
	 * @param inAaaSpi the AAA SPI key.<br>
	 */
	public void setAaaSpi(String inAaaSpi) {
		aaaSpi = inAaaSpi;
	}

	/**
	 * Set the HA password.<br>
	 * 
	 * @param inHaPassword the HA password.<br>
	 */
	public void setHaPassword(String inHaPassword) {
		haPassword = inHaPassword;
	}
	/**
	 * Set the Realm.<br>
	 * Replaces the part of the NAI after the '@'.
	 * If <code>inRealm</code> doesn't contain '@' then a '@' will be added to the beginning of the realm,
	 * otherwise only the part starting at its last '@' is used.
	 * 
	 * @param inRealm realm.
	 */
	public void setRealm(String inRealm) {
		if (null!=inRealm) {
			if (!inRealm.contains("@")) {
				inRealm = "@" + inRealm;
			} else {
				inRealm = inRealm.substring(inRealm.lastIndexOf("@"), inRealm.length());
			}
			if (null!=nai && nai.contains("@")) { //if there is already a NAI realm name.
				nai = nai.substring(0, nai.indexOf("@"));
			}
			nai = (null == nai ? "" : nai) + inRealm;
		}
	}
	/**
	 * Set the User name.<br>
	 * Replaces the part of the NAI before the '@'.
	 * If <code>inNaiUserName</code> starts with '@' then the name will be empty and it will start with '@'
	 * 
	 * @param inNaiUserName the User name.
	 */
	public void setNaiUserName(String inNaiUserName) {
		if (null!=inNaiUserName) {
			if (inNaiUserName.contains("@")) {
				inNaiUserName = inNaiUserName.substring(0, inNaiUserName.indexOf("@"));
			}
			// Keeps the '@' and the realm. A NAI without '@' stays whole after the new name.
			if (null!=nai && nai.contains("@")) { //if there is already a NAI realm name.
				nai = nai.substring(nai.indexOf("@"), nai.length());
			}
			nai = inNaiUserName + (null == nai ? "" : nai);
		}
	}

	/**
	 * Store the Secondary HA IP address.<br>
	 * 
	 * @param inSecondaryHA the Secondary HA IP address.
	 */
	public void setSecondaryHA(String inSecondaryHA) {
		secondaryHA = inSecondaryHA;
	}
	/**
	 * Store the Primary HA IP address.<br>
	 * 
	 * @param inPrimaryHA the Primary HA IP address.
	 */
	public void setPrimaryHA(String inPrimaryHA) {
		primaryHA = inPrimaryHA;
	}
	/**
	 * Store the User password.<br>
	 * 
	 * @param inNaiPassword the User password.
	 */
	public void setNaiPassword(String inNaiPassword) {
		naiPassword = inNaiPassword;
	}
	/**
	 * Store the User name.<br>
	 * 
	 * @param inNai the User name.
	 */
	public void setNai(String inNai) {
        nai = inNai;
	}
	
	
	
	/**
	 * Store the HA password profile number.<br>
	 * 
	 * @param inHaPasswordProfileNumber the HA password profile number.
	 */
	public void setHaPasswordProfileNumber(String inHaPasswordProfileNumber) {
		haPasswordProfileNumber = inHaPasswordProfileNumber;
	}
	/**
	 * Store the Secondary HA IP address profile number.<br>
	 * 
	 * @param inSecondaryHAProfileNumber the Secondary HA IP address profile number.
	 */
	public void setSecondaryHAProfileNumber(String inSecondaryHAProfileNumber) {
		secondaryHAProfileNumber = inSecondaryHAProfileNumber;
	}
	/**
	 * Store the Primary HA IP address profile number.<br>
	 * 
	 * @param inPrimaryHAProfileNumber the Primary HA IP address profile number.
	 */
	public void setPrimaryHAProfileNumber(String inPrimaryHAProfileNumber) {
		primaryHAProfileNumber = inPrimaryHAProfileNumber;
	}
	/**
	 * Store the User password profile number.<br>
	 * 
	 * @param inNaiPasswordProfileNumber the User password profile number.
	 */
	public void setNaiPasswordProfileNumber(String inNaiPasswordProfileNumber) {
		naiPasswordProfileNumber = inNaiPasswordProfileNumber;
	}
	
	/**
	 * Store the User name profile number.<br>
	 * 
	 * @param inNaiProfileNumber the User name profile number.
	 */
	public void setNaiProfileNumber(String inNaiProfileNumber) {
		naiProfileNumber = inNaiProfileNumber;
	}
	 
} //End Class
