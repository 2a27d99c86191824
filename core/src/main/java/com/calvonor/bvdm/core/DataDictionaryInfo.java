/*
 * Holds one data dictionary as an ordered map from upper-cased attribute names to values, plus
 * string constants whose texts are the keys callers look up, such as LANGUAGE and the tab, panel,
 * unit, checkbox and label texts. Callers fill it through setAttribute, which upper-cases each
 * name and replaces a null value with an empty string. They then read it back by name, by
 * position, or as a list of name-value pairs, all in insertion order. Equality, hashing and
 * toString depend only on the LANGUAGE entry. After finalize runs, the map is cleared and set to
 * null.
 */
package com.calvonor.bvdm.core;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.Vector;

public class DataDictionaryInfo
{
	//Tabs
	public static final String AllGuiData = "AllGuiData";
	/**
	 * Each constant's text, not its Java name, is the key a lookup matches. setAttribute
	 * upper-cases names but getAttributeValue does not, so a stored entry is found only through an
	 * upper-case name; this constant and those below it are written in upper case.
	 */
	public static final String DATA_SET = "DATA_SET";
	public static final String LANGUAGE= "LANGUAGE";
	public static final String GENERAL_TAB = "GENERAL_TAB";
	public static final String ADVANCED_TAB = "ADVANCED_TAB";
	public static final String CONFIGURATION_LAN_IP_CONFIGURATION_TAB = "CONFIGURATION_LAN_IP_CONFIGURATION_TAB";
	public static final String SERIAL_IP_TAB = "SERIAL_IP_TAB";
	public static final String FIRMWARE_TAB = "FIRMWARE_TAB";
	public static final String PORT_FORWARDING_TAB = "PORT_FORWARDING_TAB";
	public static final String VPN_TAB = "VPN_TAB";
	public static final String SERIAL_PORT_TAB = "SERIAL_PORT_TAB";
	public static final String GPS_DESTINATIONS_TAB = "GPS_DESTINATIONS_TAB";
	public static final String GPS_SETTINGS_CONFIGURATION_TAB = "GPS_SETTINGS_CONFIGURATION_TAB";
	public static final String GPS_SETTINGS_NMEA_REPORTING_TAB = "GPS_SETTINGS_NMEA_REPORTING_TAB";
	public static final String CONNECTION_TAB = "CONNECTION_TAB";
	public static final String WARNINGS_TAB = "WARNINGS_TAB";
	
	//Panels
	public static final String GPS_MODEM_PANEL_TEXT = "GPS_MODEM_PANEL_TEXT";
	public static final String GENERAL_MODEM_MAIN_PANEL_TEXT = "GENERAL_MODEM_MAIN_PANEL_TEXT";
	public static final String GENERAL_MODEM_IDENTIFICATION_PANEL_TEXT= "GENERAL_MODEM_IDENTIFICATION_PANEL_TEXT";
	public static final String ACTIVATION_MODEM_MAIN_PANEL_TEXT= "ACTIVATION_MODEM_MAIN_PANEL_TEXT";
	public static final String GENERAL_MODEM_IP_INFORMATION_PANEL_TEXT = "GENERAL_MODEM_IP_INFORMATION_PANEL_TEXT";
	public static final String GENERAL_MODEM_VERSION_PANEL_TEXT = "GENERAL_MODEM_VERSION_PANEL_TEXT";
	public static final String CDMA_ADVANCED_SIGNAL_INFORMATION_PANEL_TEXT = "CDMA_ADVANCED_SIGNAL_INFORMATION_PANEL_TEXT";
	public static final String CDMA_ADVANCED_CARRIER_INFORMATION_PANEL_TEXT = "CDMA_ADVANCED_CARRIER_INFORMATION_PANEL_TEXT";
	/**
	 * The key text starts with DIAGNOSTIC_, which the constant name does not. An entry for this
	 * panel is therefore stored and found under the prefixed text.
	 */
	public static final String MISCELLANEOUS_INFORMATION_PANEL_TEXT = "DIAGNOSTIC_MISCELLANEOUS_INFORMATION_PANEL_TEXT";
	public static final String RX_INFORMATION_PANEL_TEXT = "RX_INFORMATION_PANEL_TEXT";
	public static final String FLUSH_CONDITIONS_PANEL_TEXT = "FLUSH_CONDITIONS_PANEL_TEXT";
	public static final String VPN_GRE_PANEL_TEXT = "VPN_GRE_PANEL_TEXT";
	public static final String LISTENING_SERVER_PANEL_TEXT = "LISTENING_SERVER_PANEL_TEXT";
	public static final String DESTINATION_1_PANEL_TEXT = "DESTINATION_1_PANEL_TEXT";
	public static final String DESTINATION_2_PANEL_TEXT = "DESTINATION_2_PANEL_TEXT";
	public static final String DESTINATION_PANEL_IP_TEXT = "DESTINATION_PANEL_IP_TEXT";
	public static final String MODEM_CONNECTION_MONITORING_PANEL_TEXT = "MODEM_CONNECTION_MONITORING_PANEL_TEXT";
	public static final String WARNINGS_MESSAGE_PANEL_TEXT = "WARNINGS_MESSAGE_PANEL_TEXT";
	public static final String CONFIGURATION_GENERAL_DYNAMIC_IP_REGISTRATION_PANEL_TEXT = "CONFIGURATION_GENERAL_DYNAMIC_IP_REGISTRATION_PANEL_TEXT";
	public static final String CONFIGURATION_GENERAL_OPERATION_PANEL_TEXT = "CONFIGURATION_GENERAL_OPERATION_PANEL_TEXT";
	public static final String CONFIGURATION_GENERAL_MODEM_INFORMATION_PANEL_TEXT = "CONFIGURATION_GENERAL_MODEM_INFORMATION_PANEL_TEXT";
	public static final String CONFIGURATION_GENERAL_IGNITION_OFF_MANAGEMENT_PANEL_TEXT = "CONFIGURATION_GENERAL_IGNITION_OFF_MANAGEMENT_PANEL_TEXT";
	public static final String CONNECTION_PROFILE_MODEM_MAIN_PANEL_TEXT = "CONNECTION_PROFILE_MODEM_MAIN_PANEL_TEXT";
	public static final String CONNECTION_PROFILE_USER_PROFILE_PANEL_TEXT = "CONNECTION_PROFILE_USER_PROFILE_PANEL_TEXT";
	public static final String WARNINGS_MESSAGE_PANEL_NOTE_TEXT= "WARNINGS_MESSAGE_PANEL_NOTE_TEXT";
	
	//Units
	public static final String SECONDS_UNIT = "SECONDS_UNIT";
	public static final String BRACKETED_SECONDS_UNIT = "BRACKETED_SECONDS_UNIT";
	public static final String MINUTE_UNIT = "MINUTE_UNIT";
	public static final String METER_UNIT = "METER_UNIT";
	
	//Choices for Combo Box items
	public static final String PPP = "PPP";
	public static final String FLUSH_ON_SPECIAL_CHARACTER_DISABLE = "FLUSH_ON_SPECIAL_CHARACTER_DISABLE";
	public static final String VPN_GRE_ENABLE_GRE_PASSTHROUGH = "VPN_GRE_ENABLE_GRE_PASSTHROUGH";
	public static final String UPGRADE = "UPGRADE";
	
	// Text for checkboxes
    public static final String NMEA_REPORTING_PACKET_INSTRUCTION = "NMEA_REPORTING_PACKET_INSTRUCTION";
    public static final String NMEA_REPORTING_GGA_CHECKBOX = "NMEA_REPORTING_GGA_CHECKBOX";
    public static final String NMEA_REPORTING_GLL_CHECKBOX = "NMEA_REPORTING_GLL_CHECKBOX";
    public static final String NMEA_REPORTING_GSA_CHECKBOX = "NMEA_REPORTING_GSA_CHECKBOX";
    public static final String NMEA_REPORTING_GSV_CHECKBOX = "NMEA_REPORTING_GSV_CHECKBOX";
    public static final String NMEA_REPORTING_RMC_CHECKBOX = "NMEA_REPORTING_RMC_CHECKBOX";
    public static final String NMEA_REPORTING_VTG_CHECKBOX = "NMEA_REPORTING_VTG_CHECKBOX";
    public static final String NMEA_REPORTING_ZDA_CHECKBOX = "NMEA_REPORTING_ZDA_CHECKBOX";
    
    public static final String ENABLE_SERIAL_IP_SERVER = "ENABLE_SERIAL_IP_SERVER";
    
    public static final String ENABLE = "ENABLE";
    public static final String DISABLE = "DISABLE";
    
    public static final String ETHERNET = "ETHERNET";    
    public static final String REGISTER = "REGISTER";     
    public static final String PAP = "PAP";  
    public static final String CHAP = "CHAP";     
    public static final String CONNECTION_INITIATION = "CONNECTION_INITIATION";   
    public static final String ON_DEMAND = "ON_DEMAND";   
    public static final String ALWAYS_ON = "ALWAYS_ON";  
    public static final String RECONNECT_DELAY ="RECONNECT_DELAY";    
    public static final String CONNECTION_STATUS_CONNECTED = "CONNECTION_STATUS_CONNECTED";  
    public static final String CONNECTION_STATUS_DISCONNECTED = "CONNECTION_STATUS_DISCONNECTED";   
    public static final String CONNECT = "CONNECT";    
    public static final String DISCONNECT = "DISCONNECT";    
    public static final String INITIALIZATION_STRING  = "INITIALIZATION_STRING";    
    public static final String PPP_PROTOCOLS = "PPP_PROTOCOLS";    
    public static final String IP_SETTINGS  = "IP_SETTINGS";   
    public static final String OBTAIN_DNS_AUTOMATICALLY  = "OBTAIN_DNS_AUTOMATICALLY";   
    public static final String USE_DEFAULT_GATEWAY  = "USE_DEFAULT_GATEWAY";   
    public static final String PPP_LINK  = "PPP_LINK";   
    public static final String USE_IP_HEADER_COMPRESSION  = "USE_IP_HEADER_COMPRESSION"; 
    public static final String GPS_ENABLE_ODOMETER  = "GPS_ENABLE_ODOMETER";    
    public static final String GPS_ODOMETER   = "GPS_ODOMETER";  
    public static final String GPS_INFO   = "GPS_INFO";    
    public static final String GPS_SETTINGS   = "GPS_SETTINGS";   
    public static final String SERIAL_PORT   = "SERIAL_PORT";    
    public static final String DESTINATIONS_IP = "DESTINATIONS_IP";   
    public static final String LOCAL_CONFIGURATION  = "LOCAL_CONFIGURATION";    
    public static final String CONFIGURATION_SERIAL   = "CONFIGURATION_SERIAL"; 
    public static final String CONFIGURATION_SERIAL_PORT_SETTINGS  = "CONFIGURATION_SERIAL_PORT_SETTINGS";    
    public static final String CONFIGURATION_ETHERNET   = "CONFIGURATION_ETHERNET";    
    public static final String REMOTE_CONFIGURATION   = "REMOTE_CONFIGURATION";    
    public static final String BROWSE  = "BROWSE"; 
    public static final String DATA_REFRESH  = "DATA_REFRESH"; 
    public static final String USE_PING  = "USE_PING"; 
    public static final String MODEM_CONNECTION_MONITORING_TEXT  = "MODEM_CONNECTION_MONITORING_TEXT";   
    
    // Text for text field labels (end with a colon)
    public static final String COLON_ESN  = "COLON_ESN";   
    public static final String COLON_IMEI  = "COLON_IMEI";   
    public static final String COLON_IP  = "COLON_IP"; 
    public static final String COLON_PORT  = "COLON_PORT"; 
    public static final String COLON_PROTOCOL  = "COLON_PROTOCOL"; 
    public static final String COLON_NAME  = "COLON_NAME"; 
    public static final String COLON_MODEM_MODEL  = "COLON_MODEM_MODEL";     
    public static final String COLON_PHONE_NUMBER  = "COLON_PHONE_NUMBER";  
    public static final String COLON_LAN_MAC  = "COLON_LAN_MAC"; 
    public static final String COLON_LAN_IP  = "COLON_LAN_IP";
    public static final String COLON_WAN_IP  = "COLON_WAN_IP";
    public static final String COLON_SERVICE_TCP_PORT  = "COLON_SERVICE_TCP_PORT";
    public static final String COLON_TIME_OF_LAST_REFRESH  = "COLON_TIME_OF_LAST_REFRESH";
    public static final String COLON_MCC = "COLON_MCC";
    public static final String COLON_MNC = "COLON_MNC";
    public static final String COLON_LAC = "COLON_LAC";
    public static final String COLON_CI = "COLON_CI";
    public static final String COLON_BSIC = "COLON_BSIC";
    public static final String COLON_BCCH_FREQ = "COLON_BCCH_FREQ";
    public static final String COLON_TS_IDLE = "COLON_TS_IDLE";
    public static final String COLON_CDMA_ADVANCED_CHANNEL = "COLON_CDMA_ADVANCED_CHANNEL";
    public static final String COLON_CDMA_ADVANCED_FREQUENCY_BAND = "COLON_CDMA_ADVANCED_FREQUENCY_BAND";
    public static final String COLON_CDMA_ADVANCED_TX_POWER = "COLON_CDMA_ADVANCED_TX_POWER";
    public static final String COLON_CDMA_ADVANCED_TX_ADJUSTED = "COLON_CDMA_ADVANCED_TX_ADJUSTED";
    public static final String COLON_CDMA_ADVANCED_FRAME_ERROR_RATE = "COLON_CDMA_ADVANCED_FRAME_ERROR_RATE";
    public static final String COLON_CDMA_ADVANCED_SLOT_CYCLE_INDEX = "COLON_CDMA_ADVANCED_SLOT_CYCLE_INDEX";
    public static final String COLON_CDMA_ADVANCED_EC_IO = "COLON_CDMA_ADVANCED_EC_IO";
    public static final String COLON_CDMA_ADVANCED_PN_OFFSET = "COLON_CDMA_ADVANCED_PN_OFFSET";
    public static final String COLON_CDMA_ADVANCED_SERVICE_AVAILABILITY = "COLON_CDMA_ADVANCED_SERVICE_AVAILABILITY";
    public static final String COLON_CDMA_ADVANCED_NETWORK_ID = "COLON_CDMA_ADVANCED_NETWORK_ID";
    public static final String COLON_CDMA_ADVANCED_NETWORK_DATE = "COLON_CDMA_ADVANCED_NETWORK_DATE";
    public static final String COLON_CDMA_ADVANCED_NETWORK_TIME = "COLON_CDMA_ADVANCED_NETWORK_TIME";
    public static final String COLON_CDMA_ADVANCED_NETWORK_SYSTEM_ID = "COLON_CDMA_ADVANCED_NETWORK_SYSTEM_ID";
    public static final String COLON_CDMA_ADVANCED_NETWORK_CELL_ID = "COLON_CDMA_ADVANCED_NETWORK_CELL_ID";
    public static final String COLON_RX_LEV = "COLON_RX_LEV";
    public static final String COLON_RX_LEV_FULL = "COLON_RX_LEV_FULL";
    public static final String COLON_RX_LEV_SUB = "COLON_RX_LEV_SUB";
    public static final String COLON_RX_QUAL = "COLON_RX_QUAL";
    public static final String COLON_RX_QUAL_FULL = "COLON_RX_QUAL_FULL";
    public static final String COLON_RX_QUAL_SUB = "COLON_RX_QUAL_SUB";
    public static final String COLON_FLUSH_ON_BYTE_COUNT = "COLON_FLUSH_ON_BYTE_COUNT";
    public static final String COLON_FLUSH_ON_TIMEOUT_MULTIPLIER = "COLON_FLUSH_ON_TIMEOUT_MULTIPLIER";
    public static final String COLON_FLUSH_ON_SPECIAL_CHARACTER = "COLON_FLUSH_ON_SPECIAL_CHARACTER";
    public static final String COLON_FLUSH_ON_BYTE_SEQUENCE = "COLON_FLUSH_ON_BYTE_SEQUENCE";
    public static final String COLON_SERIAL_PORT_BITS_PER_SECOND = "COLON_SERIAL_PORT_BITS_PER_SECOND";
    public static final String COLON_SERIAL_PORT_DATA_BITS = "COLON_SERIAL_PORT_DATA_BITS";
    public static final String COLON_SERIAL_PORT_PARITY= "COLON_SERIAL_PORT_PARITY";
    public static final String COLON_SERIAL_PORT_STOP_BITS = "COLON_SERIAL_PORT_STOP_BITS";
    public static final String COLON_SERIAL_PORT_FLOW_CONTROL = "COLON_SERIAL_PORT_FLOW_CONTROL";
    public static final String COLON_VPN_GRE_FORWARD_LAN_IP = "COLON_VPN_GRE_FORWARD_LAN_IP";
    public static final String COLON_FIRMWARE_VERSION = "COLON_FIRMWARE_VERSION";
    public static final String COLON_GPS_LATITUDE = "COLON_GPS_LATITUDE";
    public static final String COLON_GPS_LONGITUDE = "COLON_GPS_LONGITUDE";
    public static final String COLON_GPS_NUMBER_OF_DETECTED_SATELLITES= "COLON_GPS_NUMBER_OF_DETECTED_SATELLITES";
    public static final String COLON_GPS_ALTITUDE = "COLON_GPS_ALTITUDE";
    public static final String COLON_GPS_SPEED = "COLON_GPS_SPEED";
    public static final String COLON_GPS_TIME_OF_LAST_FIX = "COLON_GPS_TIME_OF_LAST_FIX";
    public static final String COLON_GPS_SIGNAL_QUALITY = "COLON_GPS_SIGNAL_QUALITY";
    public static final String COLON_MASTER_LOCK_CODE = "COLON_MASTER_LOCK_CODE";
    public static final String COLON_PHONE_NUMBER_MDN = "COLON_PHONE_NUMBER_MDN";
    public static final String COLON_MIN_MSID = "COLON_MIN_MSID";
    public static final String COLON_SYSTEM_ID = "COLON_SYSTEM_ID";
    public static final String COLON_IGNITION_SHUTDOWN_DELAY = "COLON_IGNITION_SHUTDOWN_DELAY";
    /**
     * As with the other constants, lookups match the quoted text rather than the constant name, so
     * an entry for this label must be stored under exactly that text.
     */
    public static final String COLON_INITIALIZATION_STRING = "COLON_COLON_INITIALIZATION_STRING";
    public static final String COLON_OPERATION_MODE = "COLON_OPERATION_MODE";
    public static final String COLON_SERIAL_IP_INACTIVITY_TIMEOUT = "COLON_SERIAL_IP_INACTIVITY_TIMEOUT";   
    public static final String COLON_DHCP = "COLON_DHCP";
    public static final String COLON_MODEM_IP  = "COLON_MODEM_IP";
    public static final String COLON_ATTACHED_HOST_IP  = "COLON_ATTACHED_HOST_IP";
    public static final String COLON_DHCP_START_IP  = "COLON_DHCP_START_IP";
    public static final String COLON_DHCP_END_IP  = "COLON_DHCP_END_IP";
    public static final String COLON_SUBNET_MASK  = "COLON_SUBNET_MASK";
    public static final String COLON_PASSWORD  = "COLON_PASSWORD";
    public static final String COLON_REGISTRATION_TIMER  = "COLON_REGISTRATION_TIMER";
    public static final String COLON_DIAL_STRING  = "COLON_DIAL_STRING";
    public static final String COLON_USER_NAME  = "COLON_USER_NAME";
    public static final String COLON_FILE  = "COLON_FILE";
    public static final String COLON_DISCONNECT_DELAY  = "COLON_DISCONNECT_DELAY";
    public static final String COLON_USE_PRESET_DNS = "COLON_USE_PRESET_DNS";
    public static final String COLON_PREFERRED_DNS_IP  = "COLON_PREFERRED_DNS_IP";
    public static final String COLON_ALTERNATE_DNS_IP  = "COLON_ALTERNATE_DNS_IP";
    public static final String COLON_GPS_DISTANCE_TRAVELLED= "COLON_GPS_DISTANCE_TRAVELLED";
    public static final String COLON_IP_TRANSPORT_PROTOCOL= "COLON_IP_TRANSPORT_PROTOCOL";
    public static final String COLON_VEHICLE_ID= "COLON_VEHICLE_ID";
    public static final String COLON_TAIP_REPORTING_TIMER= "COLON_TAIP_REPORTING_TIMER";
    public static final String COLON_TAIP_CQUISITION_TIME= "COLON_TAIP_CQUISITION_TIME";
    public static final String COLON_TAIP_INITIALIZATION= "COLON_TAIP_INITIALIZATION";
    public static final String COLON_REPORTING_TIMER= "COLON_REPORTING_TIMER";
    public static final String COLON_ACQUISITION_TIMER= "COLON_ACQUISITION_TIMER";
    public static final String COLON_REFRESH_FREQUENCY= "COLON_REFRESH_FREQUENCY";
	public static final String PORT_FORWARDING_INDEX_HEADER_TEXT = "PORT_FORWARDING_INDEX_HEADER_TEXT"; 
	public static final String PORT_FORWARDING_WAN_PORT_HEADER_TEXT = "PORT_FORWARDING_WAN_PORT_HEADER_TEXT"; 
	public static final String PORT_FORWARDING_PROTOCOL_HEADER_TEXT = "PORT_FORWARDING_PROTOCOL_HEADER_TEXT"; 
	public static final String PORT_FORWARDING_LAN_IP_ADDRESS_HEADER_TEXT = "PORT_FORWARDING_LAN_IP_ADDRESS_HEADER_TEXT"; 
	public static final String PORT_FORWARDING_LAN_PORT_HEADER_TEXT = "PORT_FORWARDING_LAN_PORT_HEADER_TEXT"; 
	
    // texts for long messages
    public static final String ACTIVATION_NOTE = "ACTIVATION_NOTE";
    public static final String ACTIVATION_WARNING = "ACTIVATION_WARNING";
    public static final String NMEA_REPORTING_PACKET_NOTE  = "NMEA_REPORTING_PACKET_NOTE";
    public static final String WARNINGS_NOTE  = "WARNINGS_NOTE";
    public static final String WARNINGS_BLUETREE_HIDE_MODEL_SUPPORT_WARNING  = "WARNINGS_BLUETREE_HIDE_MODEL_SUPPORT_WARNING";
    public static final String WARNINGS_BLUETREE_HIDE_MODEM_VERSION_SUPPORT_WARNING  = "WARNINGS_BLUETREE_HIDE_MODEM_VERSION_SUPPORT_WARNING";
    public static final String WARNINGS_BLUETREE_HIDE_3RD_PARTY_MODEM_SUPPORT_WARNING  = "WARNINGS_BLUETREE_HIDE_3RD_PARTY_MODEM_SUPPORT_WARNING";
    public static final String WARNINGS_BLUETREE_HIDE_SELECTING_ON_DEMAND_DISCONNECT_WARNING  = "WARNINGS_BLUETREE_HIDE_SELECTING_ON_DEMAND_DISCONNECT_WARNING";
    public static final String WARNINGS_BLUETREE_HIDE_SELECTING_ALWAYS_ON_CONNECT_WARNING  = "WARNINGS_BLUETREE_HIDE_SELECTING_ALWAYS_ON_CONNECT_WARNING";
    public static final String WARNINGS_BLUETREE_HIDE_UNSUBMITTED_DATA_WILL_BE_LOST_WARNING  = "WARNINGS_BLUETREE_HIDE_UNSUBMITTED_DATA_WILL_BE_LOST_WARNING";
    /**
     * Backing store for every attribute. LinkedHashMap keeps keys in first-insertion order, which
     * getSpecificDataVector, getAllDataNameAndValueVector and display all rely on for their
     * ordering. Setting an existing key again replaces the value but keeps the key's original
     * position. The field becomes null only after finalize.
     */
    private LinkedHashMap<String, Object> xmlDictionaryInfoLinkedHashMap = new LinkedHashMap<String, Object>();
    
    /**
     * Performs no work and always returns true. Callers can rely on the dictionary being usable
     * straight after construction, without calling this first.
     */
    public boolean initialize()
    {
    	//Add initialization operation here if required
    	boolean status = true;
    	
    	return status;
    }
    
    /**
     * Returns false and stores nothing when the name is null; otherwise it stores the entry and
     * returns true. A null value never reaches the map, so any value read back from an entry added
     * here is non-null.
     */
    public boolean setAttribute(String inAttributeName, Object inAttributeValue)
    {
    	boolean status = true;
    	
    	if (null == inAttributeName)
    	{
    		status = false;
    	}
    	else
    	{
    		// Example: setAttribute("language", null) stores key "LANGUAGE" with value "". A later
    		// setAttribute("Language", "fr") replaces that value with "fr". The key keeps its
    		// first position, because both names upper-case to the same key.
    		this.xmlDictionaryInfoLinkedHashMap.put(inAttributeName.toUpperCase(), null != inAttributeValue ? inAttributeValue : "");
    	}
    	
    	return status;
    }
    
    /**
     * Returns null for a null name, for a name not present, or once finalize has nulled the map. A
     * null result cannot come from a stored entry added through setAttribute, because that method
     * never stores a null value.
     */
    public Object getAttributeValue(String inAttributeName)
    {
    	Object attributeValue = null;
    	
    	if (null != this.xmlDictionaryInfoLinkedHashMap && null != inAttributeName)
    	{
    		// The name is used exactly as passed, with no upper-casing.
    		// getAttributeValue("language") finds nothing even after setAttribute("language",
    		// "en"), which stored the entry under "LANGUAGE".
    		attributeValue = this.xmlDictionaryInfoLinkedHashMap.get(inAttributeName);
    	}
    	
    	return attributeValue;
    }
    
    /**
     * Returns the entry at a zero-based position in insertion order as a two-element vector of
     * name then value. With entries A, B, C, index 1 gives [B, valueOfB]. A negative index, or one
     * equal to or greater than the size, returns null.
     */
    public Vector<Object> getSpecificDataVector(int inIndex)
    {
    	Vector<Object> dataNameAndValueVector = null;
    	int index = 0;
    	
    	// The bounds test runs before any iteration, so an out-of-range index returns null rather
    	// than an empty vector. An empty map also returns null, because no index satisfies 0 <=
    	// inIndex < 0.
    	if (null != this.xmlDictionaryInfoLinkedHashMap && (inIndex >= 0) && (inIndex < this.xmlDictionaryInfoLinkedHashMap.size()))
		{    	
	    	Set<String> linkedHashMapKeySet = this.xmlDictionaryInfoLinkedHashMap.keySet();
	    	Iterator<String> it = linkedHashMapKeySet.iterator();
	    	String dataName = null;
	    	
	    	// Capacity 0 with increment 0 gives an empty Vector that grows as needed. Here it ends
	    	// with exactly two elements once the position is matched.
	    	dataNameAndValueVector = new Vector<Object>(0, 0);
	    	
	    	while (null != it && it.hasNext())
	    	{
	    		// A null key is skipped but still counted, because index increments after this
	    		// test. Positions therefore line up with the map's iteration order whatever the
	    		// keys are.
	    		if (null != (dataName = (String)it.next()))
	    		{
	    			if (inIndex == index)
	    			{
		    			dataNameAndValueVector.add(dataName);
		    			// The value comes from a second map lookup by key rather than from an
		    			// entry iterator. For a key added through setAttribute, this is the stored
		    			// value, or "" if null was passed.
		    			dataNameAndValueVector.add(this.xmlDictionaryInfoLinkedHashMap.get(dataName));
		    			break;
	    			}
	    		}
	    		// Counting continues until inIndex is reached. For position k, the loop walks k +
	    		// 1 keys, so the cost grows linearly with the index.
	    		index++;
	    	}
        }
    	
    	return dataNameAndValueVector;
    }
    
    /**
     * Builds a fresh outer Vector on every call. It holds one two-element [name, value] Vector per
     * key in insertion order. For keys A then B, it returns [[A, valueOfA], [B, valueOfB]]. An
     * empty map gives an empty outer Vector, not null. The inner vectors hold the same value
     * objects as the map.
     */
    public Vector<Vector<Object>> getAllDataNameAndValueVector()
    {
    	Vector<Vector<Object>> allDataNameAndValueVector = new Vector<Vector<Object>>(0, 0);
    	Vector<Object> dataNameAndValueVector = null;
    	
    	// Unlike the lookup methods, this one reads the map without a null check, so it must only
    	// be called before finalize.
    	Set<String> linkedHashMapKeySet = this.xmlDictionaryInfoLinkedHashMap.keySet();
    	Iterator<String> it = linkedHashMapKeySet.iterator();
    	String dataName = null;
    	
    	while (null != it && it.hasNext())
    	{
    		// A null key would be left out entirely here, whereas getSpecificDataVector still
    		// counts it. With such a key present, positions in this list could differ from the
    		// indexes getSpecificDataVector accepts.
    		if (null != (dataName = (String)it.next()))
    		{
    			dataNameAndValueVector = new Vector<Object>(0, 0);
    			dataNameAndValueVector.add(dataName);
    			dataNameAndValueVector.add(this.xmlDictionaryInfoLinkedHashMap.get(dataName));
    			allDataNameAndValueVector.add(dataNameAndValueVector);
    			
    			// Clearing the local reference means a later key gets its own new inner Vector;
    			// each inner Vector added to the outer one remains a separate object.
    			dataNameAndValueVector = null;
    		}
    	}
    	
    	return allDataNameAndValueVector;
    }
    
    /**
     * Returns 0 once finalize has nulled the map; otherwise it returns the number of distinct
     * upper-cased names stored. Calling setAttribute with "a" and then "A" counts as one
     * attribute.
     */
    public int getNumberOfAttributes()
    {
    	return null == this.xmlDictionaryInfoLinkedHashMap ? 0 : this.xmlDictionaryInfoLinkedHashMap.size();
    }
            
    /**
     * Returns the live map, not a copy. Entries put through it skip the upper-casing and
     * null-to-empty rules of setAttribute, and removals through it change what every other method
     * here returns.
     */
    public LinkedHashMap<String, Object> getAllAttributes()
    {
    	return this.xmlDictionaryInfoLinkedHashMap;
    }
    
    /**
     * Prints each entry as "NAME == value" between two banner lines, in insertion order, to
     * standard output. Values are printed through string concatenation, so an empty-string value
     * shows as nothing after the "==". The map is read without a null check, so this must run
     * before finalize.
     */
    public void display()
    {
    	Set<String> linkedHashMapKeySet = this.xmlDictionaryInfoLinkedHashMap.keySet();
    	Iterator<String> it = linkedHashMapKeySet.iterator();
    	
    	String information = null;
    	
    	System.out.println("=======DISPLAYING SUPORTED MODEM INFORMATION==============");
    	while (null != it && it.hasNext())
    	{
    		// Keys are cast to String; every key added through setAttribute is a non-null
    		// upper-cased String.
    		information = (String)it.next();
    		System.out.println(information + " == " + this.xmlDictionaryInfoLinkedHashMap.get(information));
    	}
    	System.out.println("=======END OF DISPLAYING SUPORTED MODEM INFORMATION=======");
    }
    
    /**
     * Two dictionaries are equal when both have the same LANGUAGE text. Other attributes are
     * ignored, so dictionaries with different contents but the same LANGUAGE compare equal.
     */
    @Override
	public boolean equals(Object obj)
    {
    	boolean is_equal = false;
    	
    	// A null argument or an object of another type fails the instanceof test, so the result
    	// stays false.
    	if (obj instanceof DataDictionaryInfo)
    	{
    		// When this dictionary has no LANGUAGE entry, the result is false, even when comparing
    		// the object with itself.
    		if(null != this.getAttributeValue(DataDictionaryInfo.LANGUAGE))
    		{
    			// Both values are cast to String. The comparison is String.equals, so it is
    			// case-sensitive: "EN" and "en" differ, and a missing LANGUAGE on the other object
    			// gives false. A LANGUAGE value of a non-String type would throw
    			// ClassCastException at this cast.
    			is_equal = ((String)this.getAttributeValue(DataDictionaryInfo.LANGUAGE)).equals((String)((DataDictionaryInfo)obj).getAttributeValue(DataDictionaryInfo.LANGUAGE));
    		}
    	}
    	
    	return is_equal;
  	}
    
    /**
     * Returns the LANGUAGE text, or an empty string when no LANGUAGE entry exists. It never
     * returns null, which hashCode depends on.
     */
    @Override
    public String toString()
    {
    	return (null == this.getAttributeValue(DataDictionaryInfo.LANGUAGE)) ? "" : (String)this.getAttributeValue(DataDictionaryInfo.LANGUAGE);
    }
    
    /**
     * Derived from the same LANGUAGE text that equals compares, so dictionaries that compare equal
     * always share a hash code. A dictionary without a LANGUAGE entry hashes as the empty string,
     * which gives 0.
     */
    @Override
    public int hashCode()
    {
    	return this.toString().hashCode();
    }
    
    /**
     * Empties the map and then drops the reference. From then on getAttributeValue and
     * getSpecificDataVector return null and getNumberOfAttributes returns 0. setAttribute,
     * getAllDataNameAndValueVector and display read the field without a null check.
     */
    @Override
    protected void finalize() throws Throwable
    {
    	// Clearing comes first, so that any holder of the map obtained from getAllAttributes sees
    	// it empty rather than still filled.
    	this.xmlDictionaryInfoLinkedHashMap.clear();
    	this.xmlDictionaryInfoLinkedHashMap = null;
    	
    	super.finalize();
    }
}
