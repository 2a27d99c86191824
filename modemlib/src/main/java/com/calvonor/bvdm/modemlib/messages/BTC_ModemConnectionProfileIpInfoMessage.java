package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * BTC_ModemConnectionProfileIpInfoMessage is a modem message. 
 * This class contains the needed fields that request responds when doing a  setting operation. BTC_ModemConnectionProfileIpInfoMessage is used when
 * the user wants to update the connection profile. 
 */

public class BTC_ModemConnectionProfileIpInfoMessage extends BTC_ModemConnectionProfileIpInfoRequestMessage 
{	
	
	/**
	 * Default message constructor. Calls <i>super();<i> and assigns the message type.
	 */
	public BTC_ModemConnectionProfileIpInfoMessage()
	{
		// super() assigns the request type 17, and the next line replaces it.
		super();		
		// Type 18 is also the response type that the info request waits for. This setting message
		// itself waits for type 51.
		setAbsoluteMsgType(18);		
	}
	
	/**
	 * Message constructor. Calls <i>this()<i>.
	 * @param inBTC_ATCommandsConstants User can specify a constant values file.
	 */
	public BTC_ModemConnectionProfileIpInfoMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
	{		
		this();
		
		// A null argument is ignored and the state set by this() stays.
		if (null != inBTC_ATCommandsConstants)
		{
			super.setATCommandsConstants (inBTC_ATCommandsConstants);
		}		
	}
	
	/**
	 * Obtain DNS automatically parameter: <b>true</b> obtain automatically, <b>false</b> user IPs.
	 */
	private String obtainDNSAutomatically = "";

	/**
	 * Preferred DNS IP.
	 */
	private String preferredDnsIP = "";
	
	/**
	 * Alternate DNS IP.
	 */
	private String alternateDnsIP = "";	

	/**
	 * Use the default gateway for advanced settings parameter: <b>1</b> or <b>0</b>.
	 */
	private String useDefaultGatewayAdvancedSettings = "";	

	/**
	 * Use ip header compression parameter: <b>1</b> or <b>0</b>.
	 */
	private String useIpHeaderCompressionAdvancedSettings = "";
	
	/**
	 * Connection profile number for DNS.
	 */	
	private String connectionProfileNumberDns = "1";	
	
	/**
	 * Connection profile number for Advanced Settings.
	 */	
	private String connectionProfileNumberAdvancedSettings = "1";	
	
	/**
	 * Clones all the needed fields and return the object. 
	 * @return A clone of this object.
	 */
	public Object clone()
	{
		// The copy is built with this message's constants reference and then gets every field
		// below, so its getATCommand builds the same command.
		BTC_ModemConnectionProfileIpInfoMessage msg = new BTC_ModemConnectionProfileIpInfoMessage (ATCommandsConstants);
		
		msg.setEsn (getEsn());
		
		msg.setObtainDNSAutomatically (getObtainDNSAutomatically());
		msg.setPreferredDnsIP (getPreferredDnsIP());
		msg.setAlternateDnsIP (getAlternateDnsIP());		
		// The String setters turn an empty value into "0", so an empty field comes out of the
		// clone as "0".
		msg.setUseDefaultGatewayAdvancedSettings (getUseDefaultGatewayAdvancedSettings());
		msg.setUseIpHeaderCompressionAdvancedSettings (getUseIpHeaderCompressionAdvancedSettings());
		msg.setConnectionProfileNumberDns (getConnectionProfileNumberDns());
		msg.setConnectionProfileNumberAdvancedSettings (getConnectionProfileNumberAdvancedSettings());
		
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
			// Matching runs first. Each lookup below reads an attribute by its info request key,
			// the same keys the parent lists in getATInfoRequestAsArray, so renaming one means
			// renaming both.
			super.matchAtResponseToNeededFields (inATResponse);
			
			setConnectionProfileNumberDns (super.getAttriuteValue ("CONNECTION_PROFILE_NUMBER_FOR_DNS_INFO_REQUEST"));
			
			setPreferredDnsIP (super.getAttriuteValue ("CONNECTION_PROFILE_PREFERRED_DNS_INFO_REQUEST"));
			setAlternateDnsIP (super.getAttriuteValue ("CONNECTION_PROFILE_ALTERNATIVE_DNS_IP_INFO_REQUEST"));
			
			setConnectionProfileNumberAdvancedSettings (super.getAttriuteValue ("CONNECTION_PROFILE_NUMBER_FOR_ADVANCED_SETTINGS_INFO_REQUEST"));

			// An empty attribute value is stored as "0" by these setters.
			setUseDefaultGatewayAdvancedSettings (super.getAttriuteValue ("CONNECTION_PROFILE_USE_DEFAULT_GATEWAY_INFO_REQUEST"));
			setUseIpHeaderCompressionAdvancedSettings (super.getAttriuteValue ("CONNECTION_PROFILE_USE_IP_HEADER_COMPRESSION_INFO_REQUEST"));
		}    	
    }
	
	/**
	 * Once the message's fields are filled here's where the request is built up to be sent to the modem.
	 * @return The setting AT command, or an empty string when no AT command constants are set.
	 */
	public String getATCommand()
	{
		String buffer ="";
		
		// Without constants no command is built and the empty string is returned.
		if (null != super.ATCommandsConstants)
		{
			//Specifies the AT command snipped needed to set specific data.
		    String [][] neededATCommands = 
		    {
		    	{super.ATCommandsConstants.getATCommandValue ("CONNECTION_PROFILE_NUMBER_FOR_DNS_SETTING_REQUEST"), 	getConnectionProfileNumberDns()},
		    	{super.ATCommandsConstants.getATCommandValue ("CONNECTION_PROFILE_PREFERRED_DNS_IP_SETTING_REQUEST"), 	getPreferredDnsIP()},
		        {super.ATCommandsConstants.getATCommandValue ("CONNECTION_PROFILE_ALTERNATIVE_DNS_IP_SETTING_REQUEST"), getAlternateDnsIP()},
		        {super.ATCommandsConstants.getATCommandValue ("CONNECTION_PROFILE_NUMBER_FOR_ADVANCED_SETTINGS_SETTING_REQUEST"), getConnectionProfileNumberAdvancedSettings()},
		        {super.ATCommandsConstants.getATCommandValue ("CONNECTION_PROFILE_USE_DEFAULT_GATEWAY_SETTING_REQUEST"), getUseDefaultGatewayAdvancedSettings()},
		        {super.ATCommandsConstants.getATCommandValue ("CONNECTION_PROFILE_USE_IP_HEADER_COMPRESSION_SETTING_REQUEST"), getUseIpHeaderCompressionAdvancedSettings()}		        
		    }; 
		    // Each row pairs a setting command fragment with its value, and the rows reach the
		    // builder in the order given. The result goes through the platform default charset and
		    // comes back as a new String instance.
		    buffer = new String (super.buildSettingATCommand (neededATCommands).getBytes());
		}		
		
		return buffer;
	}

	/**
	 * @return Integer: HLOS response message type <b>(51)</b>
	 */
	public int responseMsgType() 
	{
		// The reply to this setting message is type 51, not the 18 this message carries itself.
		return (51);
	}

	/**
	 * @return Integer: Operation time out <b>( 3000 milliseconds )</b>
	 */
	public int timeout() 
	{
		// A setting waits 3000 ms, shorter than the 10000 ms the info request waits.
		return (3000);
	}	
	
	/**
	 * Get the connection profile number for DNS.
	 * @return Connection profile number for DNS.
	 */
	public String getConnectionProfileNumberDns ()
	{
		return connectionProfileNumberDns;
	}
	
	/**
	 * Get the connection profile number for Advanced Settings.
	 * @return Connection profile number for Advanced Settings.
	 */	
	public String getConnectionProfileNumberAdvancedSettings ()
	{
		return connectionProfileNumberAdvancedSettings;
	}
	
	/**
	 * Gets the alternate DNS IP.
	 * @return Alternate DNS IP.
	 */
	public String getAlternateDnsIP()
	{
		return alternateDnsIP;
	}

	/**
	 * Gets the obtain DNS automatically parameter: <b>true</b> or <b>false</b>.
	 * @return Obtain DNS automatically parameter: <b>true</b> or <b>false</b>.
	 */
	public String getObtainDNSAutomatically()
	{
		return obtainDNSAutomatically;
	}

	/**
	 * Gets the preferred DNS IP.
	 * @return Preferred DNS IP.
	 */
	public String getPreferredDnsIP()
	{
		return preferredDnsIP;
	}
	
	/**
	 * Gets the use the default gateway for advanced settings parameter as String: <b>1</b> or <b>0</b>.
	 * @return Use the default gateway for advanced settings parameter as String: <b>1</b> or <b>0</b>.
	 */	
	public String getUseDefaultGatewayAdvancedSettings ()
	{
		return useDefaultGatewayAdvancedSettings;
	}
	
	/**
	 * Gets the use the default gateway for advanced settings parameter as Boolean: <b>true</b> or <b>false</b>.
	 * @return <b>false</b> if the setting is "0", <b>true</b> otherwise.
	 */	
	public boolean getUseDefaultGatewayAdvancedSettingsAsBoolean ()
	{
		// Only "0" reads as false. The initial empty string and any other text read as true.
		if (useDefaultGatewayAdvancedSettings.equals ("0"))
		{
			return false;
		}
		return true;
	}	
	
	/**
	 * Gets the use IP header compression parameter as String: <b>1</b> or <b>0</b>.
	 * @return Use IP header compression parameter as String: <b>1</b> or <b>0</b>.
	 */		
	public String getUseIpHeaderCompressionAdvancedSettings ()
	{
		return useIpHeaderCompressionAdvancedSettings;
	}
	
	/**
	 * Gets the use IP header compression parameter as Boolean: <b>true</b> or <b>false</b>.
	 * @return <b>false</b> if the setting is "0", <b>true</b> otherwise.
	 */		
	public boolean getUseIpHeaderCompressionAdvancedSettingsAsBoolean ()
	{
		// Same rule as the gateway flag: only "0" is false, so the initial empty value reads as
		// true.
		if (useIpHeaderCompressionAdvancedSettings.equals ("0"))
		{
			return false;
		}
		return true;
	}	
	
	/**
	 * Sets the connection profile number for DNS. 
	 * @param inConnectionProfileNumberDns Connection profile number to use for DNS.
	 */	
	public void setConnectionProfileNumberDns (String inConnectionProfileNumberDns)
	{
		this.connectionProfileNumberDns = inConnectionProfileNumberDns;
	}
	
	/**
	 * Sets the connection profile number for Advanced Settings. 
	 * @param inConnectionProfileNumberAdvancedSettings Connection profile number to use for Advanced Settings.
	 */	
	public void setConnectionProfileNumberAdvancedSettings (String inConnectionProfileNumberAdvancedSettings)
	{
		this.connectionProfileNumberAdvancedSettings = inConnectionProfileNumberAdvancedSettings;
	}
	
	/**
	 * Sets the alternate DNS IP.
	 * @param alternateDns Alternate DNS IP. 
	 */
	public void setAlternateDnsIP(String alternateDns) 
	{
		this.alternateDnsIP = alternateDns;
	}
	
	/**
	 * Sets the obtain DNS automatically parameter: <b>true</b> or <b>false</b>.
	 * @param obtainDNSAutomatically Obtain DNS automatically parameter: <b>true</b> or <b>false</b>. 
	 */
	public void setObtainDNSAutomatically(String obtainDNSAutomatically)
	{
		this.obtainDNSAutomatically = obtainDNSAutomatically;
	}

	/**
	 * Sets the preferred DNS IP.
	 * @param preferredDnsServer Preferred DNS IP. 
	 */
	public void setPreferredDnsIP(String preferredDnsServer) 
	{
		this.preferredDnsIP = preferredDnsServer;
	}
	
	/**
	 * Sets the use the default gateway for advanced settings parameter as String; an empty value is stored as <b>0</b>.
	 * @param useDefaultGateway Use the default gateway for advanced settings parameter: <b>1</b> or <b>0</b>.
	 */	
	public void setUseDefaultGatewayAdvancedSettings (String useDefaultGateway)
	{
		// Only the empty string is mapped to "0". Other text, such as "true", is stored as given
		// and later reads as true.
		if (useDefaultGateway.equals (""))
		{
			this.useDefaultGatewayAdvancedSettings = "0";	
		}else{
			this.useDefaultGatewayAdvancedSettings = useDefaultGateway;
		}	
	}
	
	/**
	 * Sets the use the default gateway for advanced settings parameter from a Boolean, stored as <b>1</b> or <b>0</b>.
	 * @param useDefaultGateway Use the default gateway for advanced settings parameter: <b>true</b> or <b>false</b>.
	 */	
	public void setUseDefaultGatewayAdvancedSettings (boolean useDefaultGateway)
	{
		// Stored as "1" or "0" so that the String getter and the AsBoolean getter agree.
		if (useDefaultGateway)
		{
			this.useDefaultGatewayAdvancedSettings = "1";
		}else{
			this.useDefaultGatewayAdvancedSettings = "0";
		}	
	}
	
	/**
	 * Sets the use IP header compression parameter as String; an empty value is stored as <b>0</b>.
	 * @param useIpHeaderCompression Use IP header compression parameter: <b>1</b> or <b>0</b>.
	 */		
	public void setUseIpHeaderCompressionAdvancedSettings(String useIpHeaderCompression)
	{
		// Same rule as the gateway setter: an empty value becomes "0" and other text is kept as
		// given.
		if (useIpHeaderCompression.equals (""))
		{
			this.useIpHeaderCompressionAdvancedSettings = "0";
		}else{
			this.useIpHeaderCompressionAdvancedSettings = useIpHeaderCompression;
		}
	}
	
	/**
	 * Sets the use IP header compression parameter from a Boolean, stored as <b>1</b> or <b>0</b>.
	 * @param useIpHeaderCompression Use IP header compression parameter: <b>true</b> or <b>false</b>.
	 */		
	public void setUseIpHeaderCompressionAdvancedSettings(boolean useIpHeaderCompression)
	{
		if (useIpHeaderCompression)
		{
			this.useIpHeaderCompressionAdvancedSettings = "1";
		}else{
			this.useIpHeaderCompressionAdvancedSettings = "0";
		}
	}	
}
