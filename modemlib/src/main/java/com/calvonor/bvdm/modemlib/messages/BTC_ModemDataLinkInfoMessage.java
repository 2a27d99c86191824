package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * BTC_ModemDataLinkInfoMessage is a modem message. 
 * This class contains the needed fields that request responds when doing a  setting operation. BTC_ModemDataLinkInfoMessage is used when
 * the user wants to update data link information. 
 */
public class BTC_ModemDataLinkInfoMessage extends BTC_ModemDataLinkInfoRequestMessage
{
	/**
	 * Modem's model.
	 */
	private String model = "";	
	
	/**
	 * NAI i.e: user name + @ then the realm. Ex: user@realm.example
	 */
	private String nai = "";

	/**
	 * NAI password.
	 */
	private String naiPassword = "";
	
	/**
	 * Primary HA address. 
	 */
	private String primaryHA = "";
	
	/**
	 * Secondary HA address.
	 */
	private String secondaryHA = "";
	
	/**
	 * HA password. 
	 */
	private String haPassword = "";
	
	/**
	 * NAI profile number.
	 */
	private String naiProfileNumber = "1";
	
	/**
	 * 	NAI password profile number.
	 */
	private String naiPasswordProfileNumber = "1";

	/**
	 * Primary HA profile number.
	 */
	private String primaryHAProfileNumber = "1";
	
	/**
	 * Secondary HA profile number.
	 */
	private String secondaryHAProfileNumber = "1";
	
	/**
	 * HA password profile number. 
	 */
	private String haPasswordProfileNumber = "1";
	
	/**
	 * Data link profile number.
	 */
	private String profileNumber ="1";

	/**
	 * Default message constructor. Calls <i>super();<i> and assignes the message's type.
	 */
	public BTC_ModemDataLinkInfoMessage()
	{
		super();
		// Replaces the type that super() assigned with 59.
		setAbsoluteMsgType(59);		
	}
	
	/**
	 * Message constructor. Calls <i>this()<i>.
	 * @param inBTC_ATCommandsConstants User can specify a constant values file.
	 */	
	public BTC_ModemDataLinkInfoMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
	{		
		this();
		
		// A null argument is ignored and the state set by this() stays.
		if (null != inBTC_ATCommandsConstants)
		{
			super.setATCommandsConstants (inBTC_ATCommandsConstants);
		}		
	}	
	
	/**
	 * Clones all the needed fields and return the object. 
	 * @return A clone of this object.
	 */
	public Object clone()
	{
		// Every field is copied, including model and profileNumber, so the copy builds the same
		// command.
		BTC_ModemDataLinkInfoMessage msg = new BTC_ModemDataLinkInfoMessage (ATCommandsConstants);
		
		msg.setEsn (getEsn());
		msg.setNai (getNai());
		msg.setNaiPassword (getNaiPassword());
		msg.setPrimaryHA (getPrimaryHA());
		msg.setSecondaryHA (getSecondaryHA());
		msg.setHaPassword (getHaPassword());
		msg.setNaiProfileNumber (getNaiProfileNumber());
		msg.setNaiPasswordProfileNumber (getNaiPasswordProfileNumber());
		msg.setPrimaryHAProfileNumber (getPrimaryHAProfileNumber());
		msg.setSecondaryHAProfileNumber (getSecondaryHAProfileNumber());
		msg.setHaPasswordProfileNumber (getHaPasswordProfileNumber());
		msg.setProfileNumber(getProfileNumber());
		msg.setModel (getModel());
		
		return msg;
	}		
	
	/**
	 * Sets the needed fields of the object matching the parameter.
	 * @param inATResponse AT Response to be parsed in order to set the needed fields in the object.  
	 */	
	public void setATResponse (String inATResponse) 
	{	
		// A null response leaves every field unchanged.
		if (null != inATResponse)
		{
			// Matching runs first. The lookups below read attributes by their info request keys.
			super.matchAtResponseToNeededFields (inATResponse);
			setNaiProfileNumber (super.getAttriuteValue ("NAI_PROFILE_NUMBER_INFO_REQUEST"));
			setNai (super.getAttriuteValue ("NAI_INFO_REQUEST"));
			setNaiPasswordProfileNumber (super.getAttriuteValue ("NAI_PASSWORD_PROFILE_NUMBER_INFO_REQUEST"));
			setNaiPassword (super.getAttriuteValue ("NAI_PASSWORD_INFO_REQUEST"));			
			setPrimaryHAProfileNumber (super.getAttriuteValue ("PRIMARY_HA_PROFILE_NUMBER_INFO_REQUEST"));
			setPrimaryHA (super.getAttriuteValue ("PRIMARY_HA_INFO_REQUEST"));
			setSecondaryHAProfileNumber (super.getAttriuteValue ("SECONDARY_HA_PROFILE_NUMBER_INFO_REQUEST"));
			setSecondaryHA (super.getAttriuteValue ("SECONDARY_HA_INFO_REQUEST"));
			setHaPasswordProfileNumber (super.getAttriuteValue ("HA_PASSWORD_PROFILE_NUMBER_INFO_REQUEST"));
			setHaPassword (super.getAttriuteValue ("HA_PASSWORD_INFO_REQUEST"));
			// profileNumber comes from getDefaultProfileFromXml(), not from the modem response.
			setProfileNumber (super.getDefaultProfileFromXml());
			//We don't have a need for the model.			
		}    	
	}		
	
	/**
	 * Once the message's fields are filled here's where the request is built up to be sent to the modem.
	 * @return The setting AT command, or an empty string when no AT command constants are set.
	 */
	public String getATCommand()
	{
		String buffer ="";

		//The NAI password and its profile number are only sent when the password is a real value, not a SET/UNSET marker or a mask.
		String [] naiPasswordProfileNumbervalue = new String[0]; 
		String [] naiPasswordvalue = new String[0]; 

		// "SET" and "UNSET" match in any case, but the mask matches only as exactly "********". A
		// null password is also withheld. For example, "unset" is withheld and "Secret1" is sent.
		if(null != super.ATCommandsConstants && getNaiPassword()!=null && !"SET".equals(getNaiPassword().toUpperCase()) && !"********".equals(getNaiPassword()) && !"UNSET".equals(getNaiPassword().toUpperCase())){
			// When sent, the profile number row and the password row are filled together, so one
			// never goes without the other.
			naiPasswordProfileNumbervalue = new String [] {super.ATCommandsConstants.getATCommandValue ("NAI_PASSWORD_PROFILE_NUMBER_SETTING_REQUEST"),getNaiPasswordProfileNumber()};
			naiPasswordvalue = new String [] {super.ATCommandsConstants.getATCommandValue ("NAI_PASSWORD_SETTING_REQUEST"),getNaiPassword()};
						
		}

		//The HA password and its profile number are only sent when the password is a real value, not a SET/UNSET marker or a mask.
		String [] haPasswordProfileNumberValue = new String[0]; 
		String [] haPasswordValue = new String[0]; 
		// The HA password follows the same rules as the NAI password.
		if(null != super.ATCommandsConstants && getHaPassword()!=null&& !"SET".equals(getHaPassword().toUpperCase()) && !"********".equals(getHaPassword()) && !"UNSET".equals(getHaPassword().toUpperCase())){
			haPasswordProfileNumberValue = new String [] {super.ATCommandsConstants.getATCommandValue ("HA_PASSWORD_PROFILE_NUMBER_SETTING_REQUEST"),getHaPasswordProfileNumber()};
		    haPasswordValue = new String [] {super.ATCommandsConstants.getATCommandValue ("HA_PASSWORD_SETTING_REQUEST"),getHaPassword()};
		}

		// Without constants the empty string is returned.
		if (null != super.ATCommandsConstants)
		{
			//Specifies the AT command snipped needed to set specific data.
		    String [][] neededATCommands = 
		    {
		    	
		    	{super.ATCommandsConstants.getATCommandValue ("SELECT_MIP_PROFILE_SETTING_REQUEST"), getDefaultProfileFromXml()},
		    	{super.ATCommandsConstants.getATCommandValue ("NAI_PROFILE_NUMBER_SETTING_REQUEST"), getNaiProfileNumber()},
		        {super.ATCommandsConstants.getATCommandValue ("NAI_SETTING_REQUEST"), getNai()},
		        {super.ATCommandsConstants.getATCommandValue ("PRIMARY_HA_PROFILE_NUMBER_SETTING_REQUEST"), getPrimaryHAProfileNumber()},
		        {super.ATCommandsConstants.getATCommandValue ("PRIMARY_HA_SETTING_REQUEST"), getPrimaryHA()},
		        {super.ATCommandsConstants.getATCommandValue ("SECONDARY_HA_PROFILE_NUMBER_SETTING_REQUEST"), getSecondaryHAProfileNumber()},
		        {super.ATCommandsConstants.getATCommandValue ("SECONDARY_HA_SETTING_REQUEST"), getSecondaryHA()},
		        haPasswordProfileNumberValue,
		        haPasswordValue,
		        naiPasswordProfileNumbervalue,
		        naiPasswordvalue
		    }; 
		    // Rows run in this order: MIP profile select from getDefaultProfileFromXml() (not
		    // profileNumber), NAI, primary HA, secondary HA, then HA password and NAI password. A
		    // withheld password leaves two zero-length rows in its place.
		    buffer = buildSettingATCommand (neededATCommands);
		}
		
		return buffer;
	}

	/**
	 * Gets the NAI profile number.
	 * @return NAI profile number.
	 */
	public String getNaiProfileNumber()
	{
		return naiProfileNumber;
	}
	
	/**
	 * Gets the NAI.
	 * @return NAI.
	 */
	public String getNai()
	{
		return nai;
	}

	/**
	 * Gets the NAI password.
	 * @return NAI password.
	 */
	public String getNaiPassword() 
	{
		return naiPassword;
	}
	
	/**
	 * Gets the NAI password profile number.
	 * @return NAI password profile number.
	 */
	public String getNaiPasswordProfileNumber() 
	{
		return naiPasswordProfileNumber;
	}
	
	/**
	 * Gets the primary HA.
	 * @return Primary HA.
	 */
	public String getPrimaryHA()
	{
		return primaryHA;
	}	
	
	/**
	 * Gets the primary HA profile number.
	 * @return Primary HA profile number.
	 */
	public String getPrimaryHAProfileNumber()
	{
		return primaryHAProfileNumber;
	}
	
	/**
	 * Gets the secondary HA.
	 * @return Secondary HA.
	 */
	public String getSecondaryHA()
	{
		return secondaryHA;
	}	
	
	/**
	 * Gets the secondary HA profile number.
	 * @return Secondary HA profile number.
	 */
	public String getSecondaryHAProfileNumber()
	{
		return secondaryHAProfileNumber;
	}		
	
	/**
	 * Gets the HA password.
	 * @return HA password.
	 */
	public String getHaPassword()
	{
		return haPassword;
	}
	
	/**
	 * Gets the HA password profile number.
	 * @return HA password profile number.
	 */
	public String getHaPasswordProfileNumber()
	{
		return haPasswordProfileNumber;
	}			
	
	/**
	 * Gets the realm part of the NAI (after the '@').
	 * @return Realm, or an empty string if the NAI has none.
	 */
	public String getRealm() 
	{
		String realm = "";
		
		if ((null != nai) && nai.contains("@"))
		{
			realm = nai.substring (nai.indexOf("@")+1, nai.length());
		}
		return realm;
	}

	/**
	 * Gets the NAI user name.
	 * @return NAI user.
	 */	
	public String getNaiUserName() 
	{
		String naiUserName = "";
		
		if ((null != nai) && nai.contains("@"))
		{
			naiUserName = nai.substring (0, nai.indexOf("@"));
		}
		return naiUserName;
	}
	
	/**
	 * Gets the modem's model.
	 * @return Modem's model.
	 */	
	public String getModel()
	{
		return model;
	}
	
	/**
	 * setATResponse fills this from getDefaultProfileFromXml(), and clone copies it.
	 */
	public String getProfileNumber()
	{
		return profileNumber ;
	}
	
	
	public void setProfileNumber (String inProfileNumber)
	{
		profileNumber = inProfileNumber;
	}
	
	/**
	 * Sets modem's model.
	 * @param inModel Modem's model.
	 */
	public void setModel(String inModel)
	{
		model = inModel;
	}		
	
	/**
	 * SETS the HA password.
	 * @param inHaPassword HA password. 
	 */
	public void setHaPassword(String inHaPassword)
	{
		this.haPassword = inHaPassword;
	}	
	
	/**
	 * Sets the realm part of the NAI, replacing any existing realm.
	 * @param inRealm Realm, with or without a leading '@'. 
	 */
	public void setRealm(String inRealm) 
	{
		if (null != inRealm)
		{
			// A realm without '@' gets one prefixed, so "realm.example" becomes "@realm.example".
			if (!inRealm.contains ("@"))
			{
				inRealm = "@" + inRealm;
			}else{
				// With '@' present, only the part from the last '@' on is kept, so "a@b@realm"
				// becomes "@realm".
				inRealm = inRealm.substring (inRealm.lastIndexOf("@"), inRealm.length());
			}
			
			if ((null != nai) && nai.contains("@"))
			{
				// The old realm is dropped and the user part kept. "user@old" with "@new" gives
				// "user@new", and a NAI without '@' is kept whole, so "user" gives "user@new".
				nai = nai.substring (0, nai.indexOf("@"));
			}			
			nai = nai + inRealm;
		}
	}

	/**
	 * Sets the NAI user name.
	 * @param inNaiUserName NAI user name.
	 */
	public void setNaiUserName(String inNaiUserName) 
	{
		if (null != inNaiUserName)
		{
			// Anything from the first '@' on is cut, so "bob@x" becomes "bob".
			if (inNaiUserName.contains ("@"))
			{
				inNaiUserName = inNaiUserName.substring (0, inNaiUserName.indexOf("@"));
			}
			
			if ((null != nai) && nai.contains("@"))
			{
				// The old user part is dropped and "@realm" kept, so "bob" with "old@realm" gives
				// "bob@realm".
				nai = nai.substring (nai.indexOf("@"), nai.length());
			}
			else
			{
				nai = "";
			}
			nai = inNaiUserName + nai;
		}
	}	
	
	/**
	 * Sets the secondary HA.
	 * @param inSecondaryHA Secondary HA. 
	 */
	public void setSecondaryHA(String inSecondaryHA)
	{
		this.secondaryHA = inSecondaryHA;
	}	
	
	/**
	 * Sets the primary HA.
	 * @param inPrimaryHA Primary HA. 
	 */
	public void setPrimaryHA(String inPrimaryHA) 
	{
		this.primaryHA = inPrimaryHA;
	}
	
	/**
	 * Sets the NAI password.
	 * @param inNaiPassword NAI password. 
	 */
	public void setNaiPassword(String inNaiPassword) 
	{
		this.naiPassword = inNaiPassword;
	}
	
	/**
	 * Sets NAI.
	 * @param inNai NAI. 
	 */
	public void setNai(String inNai) 
	{
		this.nai = inNai;
	}
	
	/**
	 * Sets the HA password profile number.
	 * @param inHaPasswordProfileNumber HA password profile number.
	 */
	public void setHaPasswordProfileNumber (String inHaPasswordProfileNumber) 
	{
		haPasswordProfileNumber = inHaPasswordProfileNumber;
	}	

	/**
	 * Sets the secondary HA profile number.
	 * @param inSecondaryHAProfileNumber Secondary HA profile number.
	 */
	public void setSecondaryHAProfileNumber(String inSecondaryHAProfileNumber) 
	{
		secondaryHAProfileNumber = inSecondaryHAProfileNumber;
	}	
	
	/**
	 * Sets the primary HA profile number.
	 * @param inPrimaryHAProfileNumber Primary HA profile number.
	 */
	public void setPrimaryHAProfileNumber(String inPrimaryHAProfileNumber) 
	{
		primaryHAProfileNumber = inPrimaryHAProfileNumber;
	}
	
	/**
	 * Sets the NAI password profile number.
	 * @param inNaiPasswordProfileNumber NAI password profile number.
	 */
	public void setNaiPasswordProfileNumber(String inNaiPasswordProfileNumber) 
	{
		naiPasswordProfileNumber = inNaiPasswordProfileNumber;
	}
	
	/**
	 * Sets the NAI profile number.
	 * @param inNaiProfileNumber NAI profile number.
	 */
	public void setNaiProfileNumber(String inNaiProfileNumber) 
	{
		naiProfileNumber = inNaiProfileNumber;
	}	
}
