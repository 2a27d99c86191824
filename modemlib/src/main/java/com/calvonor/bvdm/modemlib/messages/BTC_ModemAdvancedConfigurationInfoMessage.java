package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * Reply (type 16) to the advanced configuration request. It inherits that request's tag list and
 * also builds the setting command that writes the same eight fields back.
 */
public class BTC_ModemAdvancedConfigurationInfoMessage extends BTC_ModemAdvancedConfigurationInfoRequestMessage {

	/** IP address of the modem, visible to the managed device */
	private String pppModemIp = new String("");
	/** IP address of the attached host, to be assigned to him by the modem when he connects */ 
	private String pppAttachedHostIp = new String("");
	
	/** IP address of the modem on the Ethernet network */
	private String ethernetModemIp = new String("");
	/** IP address of the first attached host, to be assigned to him by the modem when he connects */
	private String ethernetDhcpStartIp = new String("");
	
	/** IP address mask for the modem */
	private String ethernetSubnetMask = new String("");

	/** The range of IPs for the Ethernet side */
	private String ethernetDhcpRange = new String("");
	
	/** DHCP enabled?*/
	private boolean dhcpEnabled = false;
	
	/** The delay between when Ignition signal arrives, and when the device begins to connect */
	private String ignitionSenseDelay = new String("");	
	
	/**
	 * The implicit super() sets type 15 first; this overrides it with 16, the value the request's
	 * responseMsgType returns.
	 */
	public BTC_ModemAdvancedConfigurationInfoMessage()
	{
		// Initialise message type
		setAbsoluteMsgType( 16 );
	}
	
	public BTC_ModemAdvancedConfigurationInfoMessage( BTC_ATCommandsConstants inBTC_ATCommandsConstants )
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
		// Copies the ESN and all eight fields; a new field must be added here too, or clones lose
		// it.
		BTC_ModemAdvancedConfigurationInfoMessage msg = new BTC_ModemAdvancedConfigurationInfoMessage(this.ATCommandsConstants);
		
		// Copy super properties
		msg.setEsn( this.getEsn() );
		
		msg.setPppModemIp(this.getPppModemIp());
		msg.setDhcpEnabled(this.getDhcpEnabled());
		msg.setIgnitionSenseDelay(this.getIgnitionSenseDelay());
		msg.setEthernetSubnetMask(this.getEthernetSubnetMask());		
		msg.setPppAttachedHostIp(this.getPppAttachedHostIp());
		msg.setEthernetModemIp(this.getEthernetModemIp());		
		msg.setEthernetDhcpStartIp(this.getEthernetDhcpStartIp());
		msg.setEthernetDhcpRange(this.getEthernetDhcpRange());
		
		return msg;

	}

	public String getPppAttachedHostIp() {
		return pppAttachedHostIp;
	}

	public void setPppAttachedHostIp(String pppAttachedHostIp) {
		this.pppAttachedHostIp = pppAttachedHostIp;
	}

	public String getEthernetModemIp() {
		return ethernetModemIp;
	}

	public void setEthernetModemIp(String ethernetModemIp) {
		this.ethernetModemIp = ethernetModemIp;
	}

	public String getEthernetDhcpStartIp() {
		return ethernetDhcpStartIp;
	}

	public void setEthernetDhcpStartIp(String ethernetDhcpStartIp) {
		this.ethernetDhcpStartIp = ethernetDhcpStartIp;
	}

	public String getEthernetDhcpRange() {
		return ethernetDhcpRange;
	}

	public void setEthernetDhcpRange(String ethernetDhcpRange) {
		this.ethernetDhcpRange = ethernetDhcpRange;
	}

	
	public String getPppModemIp() {
		return pppModemIp;
	}


	public boolean getDhcpEnabled() {
		return dhcpEnabled;
	}


	/**
	 * The setting command sends the flag as "1" or "0", the same form setDhcpEnabledAsString reads
	 * back.
	 */
	public int getDhcpEnabledasInt() {
		return (dhcpEnabled)?1:0;
	}
	
	
	

	public String getIgnitionSenseDelay() {
		return ignitionSenseDelay;
	}


	public String getEthernetSubnetMask() {
		return ethernetSubnetMask;
	}


	public void setPppModemIp(String pppModemIp) {
		this.pppModemIp = pppModemIp;
	}

	/**
	 * Only "1" is true; any other value, such as "0" or "true", gives false. Null leaves the
	 * current flag unchanged.
	 */
	public void setDhcpEnabledAsString(String dhcpEnabled) {
		if ( null != dhcpEnabled)
			this.dhcpEnabled = dhcpEnabled.equals("1");		
	}	
	
	public void setDhcpEnabled(boolean dhcpEnabled) {
		this.dhcpEnabled = dhcpEnabled;
	}


	public void setIgnitionSenseDelay(String ignitionSenseDelay) {
		this.ignitionSenseDelay = ignitionSenseDelay;
	}


	public void setEthernetSubnetMask(String ethernetSubnetMask) {
		this.ethernetSubnetMask = ethernetSubnetMask;
	}
	/**
	 * Set the AT comamnd response value to corresponding variables
	 * Super class will do validation and parsing of fields
	 * @param inATResponse
	 */

	public void setATResponse( String inATResponse ){
		
		// A null response leaves every field as it was.
		if ( null != inATResponse )
		{
			
			// Must run before the reads below, which look up values by the INFO_REQUEST tags, not
			// the RESPONSE tags.
			matchAtResponseToNeededFields( inATResponse );
			
			// If getAttriuteValue returns null, the string fields store null while the DHCP flag
			// keeps its value.
			this.setPppModemIp(this.getAttriuteValue("PPP_MODEM_IP_ADDRESS_INFO_REQUEST"));
			this.setDhcpEnabledAsString(this.getAttriuteValue("ETHERNET_DHCP_SERVER_ENABLE_INFO_REQUEST"));
			this.setIgnitionSenseDelay(this.getAttriuteValue("IGNITION_SENSE_DELAY_INFO_REQUEST"));		
			this.setEthernetDhcpStartIp(this.getAttriuteValue("ETHERNET_DHCP_START_IP_ADDRESS_INFO_REQUEST"));						
			this.setEthernetDhcpRange(this.getAttriuteValue("ETHERNET_DHCP_RANGE_INFO_REQUEST"));			
			this.setEthernetSubnetMask(this.getAttriuteValue("ETHERNET_DHCP_SUBNET_MASK_INFO_REQUEST"));			
			this.setPppAttachedHostIp(this.getAttriuteValue("PPP_ATTACHED_DEVICE_IP_ADDRESS_INFO_REQUEST"));			
			this.setEthernetModemIp(this.getAttriuteValue("ETHERNET_DHCP_MODEM_IP_ADDRESS_INFO_REQUEST"));			
			
		}
				
	}
	
	/**
	 * Return AT command 
	 * @return AT command attirbutes from variables
	 */
	public String getATCommand() {
		
		// Returned empty when no AT command constants are set.
		String buffer = "";
		String neededATCommands[][] = null;
		
		// Check AT Commands Constants
		if ( (  null != ATCommandsConstants ) ) 		
		{

			// Each row pairs the setting command from the constants with the value to write; the
			// DHCP flag goes as "1" or "0".
			neededATCommands = new String[][] {   
				{ 	ATCommandsConstants.getATCommandValue("PPP_MODEM_IP_ADDRESS_SETTING_REQUEST" ), this.getPppModemIp() }
				, { ATCommandsConstants.getATCommandValue("ETHERNET_DHCP_SERVER_ENABLE_SETTING_REQUEST" ), getDhcpEnabledasInt()+"" }
				, { ATCommandsConstants.getATCommandValue("IGNITION_SENSE_DELAY_SETTING_REQUEST" ), this.getIgnitionSenseDelay() }
				, { ATCommandsConstants.getATCommandValue("ETHERNET_DHCP_START_IP_ADDRESS_SETTING_REQUEST" ), this.getEthernetDhcpStartIp() }
				, { ATCommandsConstants.getATCommandValue("ETHERNET_DHCP_RANGE_SETTING_REQUEST" ), this.getEthernetDhcpRange() }
				, { ATCommandsConstants.getATCommandValue("ETHERNET_DHCP_SUBNET_MASK_SETTING_REQUEST" ), this.getEthernetSubnetMask() }
				, { ATCommandsConstants.getATCommandValue("PPP_ATTACHED_DEVICE_IP_ADDRESS_SETTING_REQUEST" ), this.getPppAttachedHostIp() }
				, { ATCommandsConstants.getATCommandValue("ETHERNET_DHCP_MODEM_IP_ADDRESS_SETTING_REQUEST" ), this.getEthernetModemIp() }
			};

		}

		if (  null != neededATCommands )
		{
			 buffer = new String(buildSettingATCommand( neededATCommands).getBytes());
		}
      
		return buffer;

	}
	
	/**
	 * Reply expected after the write is type 51, the same as in BTC_ModemConfigurationInfoMessage.
	 */
	@Override
	public int responseMsgType() {
		
		return 51;
	}
	
	/**
	 * 15 seconds, longer than the 10 seconds the info requests allow.
	 */
	@Override
	public  int timeout() {
		
		return 15000;
	}
}
