/*
 * Holds a modem's general configuration as read from, or written to, the modem through AT
 * commands. setATResponse hands the raw reply to the inherited matchAtResponseToNeededFields, then
 * copies each value out by the info-request tag that the parent's getATInfoRequestAsArray lists.
 * getATCommand goes the other way: it pairs each writable field with its setting command and
 * passes the pairs to buildSettingATCommand. The AsString, FromString and Boolean helpers
 * translate the stored "0"/"1" style codes into display values and back. AT command constants must
 * be set, normally through the constructor, before getATCommand builds anything.
 */
package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

import java.util.Vector;

/**
 * Extending the request class shares its tag table, so the tags requested and the tags looked up
 * in setATResponse stay the same.
 */
public class BTC_ModemConfigurationInfoMessage extends BTC_ModemConfigurationInfoRequestMessage {

	private String model="";
	private String name="";
	private String ipManagerIp="";
	private String ipManagerPort="";
	private String operationalMode="";
	private String initializationString="";
	private String firmwareVersion="";
	private String enableIpManagerRegistration="";
	/***  0 - UDP / 1 - TCP*/
	private String protocolIpManager="";
	/**
	 * Starts at "0", and setIpManagerTimer maps null back to "0", so this field never holds null.
	 */
	private String ipManagerTimer="0";
	
	
	/**
	 * Operational mode codes compared in getOperationalModeAsString; only COMMAND and SERIAL_IP
	 * map to a display name.
	 */
	private final String COMMAND="0";
	private final String SERIAL_IP="1";	
	private final String DIRECT_LINK_RF_MODULE= "98";
	private final String DIRECT_LINK_GPS_MODULE= "99";
	Vector<?> dataVector = new Vector<>(0,1);
	
	/**
	 * The implicit parent constructor sets type 13, which is then overwritten with 14, the type
	 * the request class names in responseMsgType.
	 */
	public BTC_ModemConfigurationInfoMessage()
	{
		// Initialise message type
		setAbsoluteMsgType( 14 );
	}
	
	public BTC_ModemConfigurationInfoMessage( BTC_ATCommandsConstants inBTC_ATCommandsConstants )
	{
		this();
		
		// Check AT Commands Constants
		if ( ( null != inBTC_ATCommandsConstants ) ) 
		{
			setATCommandsConstants( inBTC_ATCommandsConstants );
		}
	}


	/**
	 * Clones the object
	 * @return an cloned object
	 */
	public Object clone()
	{
		// The copy shares the same constants object rather than a copy of it.
		BTC_ModemConfigurationInfoMessage msg = new BTC_ModemConfigurationInfoMessage(this.ATCommandsConstants);
		
		// Copy super properties
		msg.setEsn( this.getEsn() );
		
		// Values go back through the setters, so the model passes through cleanModelCarrier again
		// and a null timer becomes "0".
		msg.setModel(this.getModel());
		msg.setName(this.getName());
		msg.setIpManagerIp(this.getIpManagerIp());
		msg.setIpManagerPort(this.getIpManagerPort());
		msg.setOperationalMode(this.getOperationalMode());
		msg.setInitializationString(this.getInitializationString());
		msg.setFirmwareVersion(this.getFirmwareVersion());
		msg.setEnableIpManagerRegistration(this.getEnableIpManagerRegistration());
		msg.setProtocolIpManager(this.getProtocolIpManager());
		msg.setIpManagerTimer(this.getIpManagerTimer());
		
		
		return msg;

	}

	/**
	 * Set the AT comamnd response value to corresponding variables
	 * Super class will do validation and parsing of fields
	 * @param inATResponse
	 */
	
	public void setATResponse( String inATResponse ){
		
		if ( null != inATResponse )
		{
			// Must run before the lookups below, which read the values it matched.
			matchAtResponseToNeededFields( inATResponse );
			
			this.setName(this.getAttriuteValue("NAME_INFO_REQUEST"));			
			this.setModel(this.getAttriuteValue("MODEL_INFO_REQUEST"));			
			this.setFirmwareVersion(this.getAttriuteValue("FIRMWARE_VERSION_INFO_REQUEST"));			
			this.setEnableIpManagerRegistration(this.getAttriuteValue("IP_MANAGER_IP_REGISTRATION_INFO_REQUEST"));			
			this.setIpManagerIp(this.getAttriuteValue("IP_MANAGER_IP_INFO_REQUEST"));			
			this.setIpManagerPort(this.getAttriuteValue("IP_MANAGER_PORT_INFO_REQUEST"));			
			this.setProtocolIpManager(this.getAttriuteValue("IP_MANAGER_PROTOCOL_INFO_REQUEST"));
			this.setIpManagerTimer(this.getAttriuteValue("IP_MANAGER_TIMER_INFO_REQUEST"));			
			// Strips one leading and one trailing quote, e.g. "\"ATZ\"" becomes ATZ; a lone "\""
			// becomes an empty string, because after the first strip nothing is left to end with a
			// quote.
			String intitializationString = this.getAttriuteValue("INITIALIZATION_STRING_INFO_REQUEST");
			// remove start quotation mark
			if ( (null != intitializationString)  && (intitializationString.startsWith("\"")) ) 
				intitializationString  = intitializationString.substring(1, intitializationString.length() );
			// remove end quotation mark
			if ( (null != intitializationString) && (intitializationString.endsWith("\"")) ) 
				intitializationString  = intitializationString.substring(0,  intitializationString.length()-1 );
			
			this.setInitializationString(intitializationString);
			
			this.setOperationalMode(this.getAttriuteValue("OPERATION_MODE_INFO_REQUEST"));			
		}
				
	}
	
	/**
	 * Return AT command 
	 * @return AT command attirbutes from variables
	 */
	public String getATCommand() {
		
		String buffer = "";
		String neededATCommands[][] = null;
		
		// Check AT Commands Constants
		if ( (  null != ATCommandsConstants ) ) 
		{
			// Only eight fields are written; model and firmware version are read-only and are
			// never sent.
			neededATCommands = new String[][] {          
				{ ATCommandsConstants.getATCommandValue("NAME_SETTING_REQUEST"),		 this.getName() }
				, { ATCommandsConstants.getATCommandValue("IP_MANAGER_IP_REGISTRATION_SETTING_REQUEST"),  this.getEnableIpManagerRegistration()  }
				, { ATCommandsConstants.getATCommandValue("IP_MANAGER_IP_SETTING_REQUEST"),  this.getIpManagerIp() }
				, { ATCommandsConstants.getATCommandValue("IP_MANAGER_PORT_SETTING_REQUEST"),  this.getIpManagerPort() }
				, { ATCommandsConstants.getATCommandValue("IP_MANAGER_PROTOCOL_SETTING_REQUEST"),  this.getProtocolIpManager() }
				, { ATCommandsConstants.getATCommandValue("IP_MANAGER_TIMER_SETTING_REQUEST"),  this.getIpManagerTimer() }
				, { ATCommandsConstants.getATCommandValue("OPERATION_MODE_SETTING_REQUEST"),  this.getOperationalMode() }				
				, { ATCommandsConstants.getATCommandValue("INITIALIZATION_STRING_SETTING_REQUEST"),  this.getInitializationString() }

			};

		}

		  // Without constants the array stays null and an empty string is returned.
		  if (  null != neededATCommands )
		  {
			  buffer = new String(buildSettingATCommand( neededATCommands).getBytes());
		  }
		
		return buffer;

	}
	
	public String getModel() {
		return model;
	}
	public String getName() {
		return name;
	}
	public String getIpManagerIp() {
		return ipManagerIp;
	}
	public String getIpManagerPort() {
		return ipManagerPort;
	}
	public String getOperationalMode() {
		return operationalMode;
	}	
	public String getInitializationString() {
		return initializationString;
	}		
	public String getFirmwareVersion() {
		return firmwareVersion;
	}
	public String getEnableIpManagerRegistration() {
		return enableIpManagerRegistration;
	}
	public String getProtocolIpManager() {
		return protocolIpManager;
	}
	
	public String getIpManagerTimer() {
		return ipManagerTimer;
	}
	
	/**
	 * Example: "1" gives "Serial IP"; "98", "99" or any unknown code gives an empty string.
	 */
	public String getOperationalModeAsString()
	{
		String retVal = "";
		
		if ( this.getOperationalMode().equalsIgnoreCase(COMMAND) )
		{
			retVal = new String("Command");
		}
		else if ( this.getOperationalMode().equalsIgnoreCase(SERIAL_IP) )
		{
			retVal = new String("Serial IP");
		}
		else if ( this.getOperationalMode().equalsIgnoreCase(DIRECT_LINK_RF_MODULE) )
		{
			// not supported
			retVal = "";
		}
		else if ( this.getOperationalMode().equalsIgnoreCase(DIRECT_LINK_GPS_MODULE) )
		{
			// not supported
			retVal = "";
		}
		else 
		{
			// not supported
			retVal = "";
		}
		
		return retVal;
	}
	
	public boolean getEnableIpManagerRegistrationAsBoolean()
	{
		// Only "0" means disabled, so an empty value or "2" both read as true.
		boolean retVal = true;
		
		if ( this.enableIpManagerRegistration.equalsIgnoreCase("0") )
		{
			retVal = false;
		}
		
		return retVal;
	}
	
	public String getProtocolIpManagerAsString()
	{
		String retVal = "";
		
		// Codes other than "0" and "1" give an empty string.
		if ( this.protocolIpManager.equalsIgnoreCase("0") )
		{
			retVal = "UDP";
		}
		else if ( this.protocolIpManager.equalsIgnoreCase("1") )
		{
			retVal = "TCP";
		}

		
		return retVal;
	}	

	public void setModel(String model) {
		this.model = cleanModelCarrier(model);
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setIpManagerIp(String ipManagerIp) {
		this.ipManagerIp = ipManagerIp;
	}
	public void setIpManagerPort(String ipManagerPort) {
		this.ipManagerPort = ipManagerPort;
	}
	public void setOperationalMode(String operationalMode) {
		this.operationalMode = operationalMode;
	}
	public void setInitializationString(String initializationString) {
		this.initializationString = initializationString;
	}
	public void setFirmwareVersion(String firmwareVersion) {
		this.firmwareVersion = firmwareVersion;
	}
	public void setEnableIpManagerRegistration(
			String enableIpManagerRegistration) {
		this.enableIpManagerRegistration = enableIpManagerRegistration;
	}
	
	public void setIpManagerTimer(String ipManagerTimer) {
		this.ipManagerTimer = (null==ipManagerTimer)?"0":ipManagerTimer;
	}	
	
	public void setProtocolIpManager(String protocolIpManager) {
		this.protocolIpManager = protocolIpManager;
	}
	
	/**
	 * Input must not be null; text other than "Command" or "Serial IP" leaves the current mode
	 * unchanged.
	 */
	public void setOperationalModeFromString(String operationalMode)
	{
		if ( operationalMode.equalsIgnoreCase("Command") )
		{
			setOperationalMode( "0" );
		}		
		else if ( operationalMode.equalsIgnoreCase("Serial IP") )
		{
			setOperationalMode( "1" );
		}		
	}	

	public void setEnableIpManagerRegistrationFromBoolean(
			boolean enableIpManagerRegistration) {
		
		if ( enableIpManagerRegistration )
		{
			setEnableIpManagerRegistration("1");
		}
		else
		{
			setEnableIpManagerRegistration("0");
		}
	}	

	/**
	 * Input must not be null; text other than "TCP" or "UDP" leaves the stored code unchanged.
	 */
	public void setProtocolIpManagerFromString(String protocolIpManager) {

		if ( protocolIpManager.equalsIgnoreCase("TCP") )
		{
			setProtocolIpManager("1");
		}
		else if ( protocolIpManager.equalsIgnoreCase("UDP") )
		{
			setProtocolIpManager("0");
		}		

	}
	
	/**
	 * Same response type, 51, as the advanced configuration message.
	 */
	public int responseMsgType() {
		
		return 51;
	}

	@Override
	public  int timeout() {
		
		// 3000, shorter than the 10000 used by the request class.
		return 3000;
	}
}
