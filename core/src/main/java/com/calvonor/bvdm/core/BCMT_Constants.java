package com.calvonor.bvdm.core;

//TODO when working on this file, note that some values are 
//used as both parameter names as well as values of other parameters
//(for example connection type serial or ip)
public class BCMT_Constants
{
	/*******************************************
	 * DCT Constants
	 *******************************************/

	//Operation mode: local or remote
	public static final String OPERATION_MODE = "OPERATION_MODE"; 
	/**
	 * LOCAL and REMOTE are the values stored under OPERATION_MODE. Every constant's value equals
	 * its own name, so a key and a value spelled the same compare equal.
	 */
	public static final String LOCAL = "LOCAL";
	public static final String REMOTE = "REMOTE";
	
	//Tells port manager what type of connection we´re going to use: serial or IP
	public static final String CONNECTION_TYPE = "CONNECTION_TYPE";
	
	/**
	 * These are key names, not addresses or ports. The values read or stored under them live
	 * elsewhere.
	 */
	public static final String MODEM_CONNECTION_IP_ADDRESS = "MODEM_CONNECTION_IP_ADDRESS";
	public static final String MODEM_CONNECTION_PORT = "MODEM_CONNECTION_PORT";
	
	/**
	 * SERIAL and IP are values of CONNECTION_TYPE. SERIAL_COM_PORT, between them, is a key, not a
	 * third connection type.
	 */
	public static final String SERIAL = "SERIAL";
	public static final String SERIAL_COM_PORT = "SERIAL_COM_PORT";
	public static final String IP = "IP";

	public static final String SOURCE_OF_MODEMS = "SOURCE_OF_MODEMS";
	/**
	 * IP_MANAGER and FILE are values of SOURCE_OF_MODEMS. FILE_SOURCE_OF_MODEMS and the
	 * IP_MANAGER_ keys below hold the settings for each choice.
	 */
	public static final String IP_MANAGER = "IP_MANAGER";
	public static final String FILE = "FILE";

	//For list of modems manager
	public static final String FILE_SOURCE_OF_MODEMS = "FILE_SOURCE_OF_MODEMS";
	public static final String IP_MANAGER_IP_ADDRESS = "IP_MANAGER_IP_ADDRESS";
	public static final String IP_MANAGER_PORT = "IP_MANAGER_PORT";
	public static final String LIST_OF_MODEMS_UPDATE_FREQUENCY = "LIST_OF_MODEMS_UPDATE_FREQUENCY";

	//Other parameters for DCT
	public static final String INITIALIZATION_STRING = "INITIALIZATION_STRING";
	public static final String DIAGNOSTIC_POLL_FREQUENCY = "DIAGNOSTIC_POLL_FREQUENCY";

	//Diagnostic loggin parameters
	public static final String ENABLE_DIAGNOSTIC_POLLING = "ENABLE_DIAGNOSTIC_POLLING";
	public static final String DIAGNOSTIC_LOG = "DIAGNOSTIC_LOG";
	public static final String GPS_LOG = "GPS_LOG";

	//FTP
	public static final String FTP_USER_NAME = "FTP_USER_NAME";
	/**
	 * A key name only; this constant is not a password itself.
	 */
	public static final String FTP_PASSWORD = "FTP_PASSWORD";

//These fields define the default comm port settings for BT
	public static final String COMM_PORT_BITS_PER_SECOND = "COMM_PORT_BITS_PER_SECOND";
	public static final String COMM_PORT_DATA_BITS = "COMM_PORT_DATA_BITS";
	public static final String COMM_PORT_PARITY = "COMM_PORT_PARITY";
	public static final String COMM_PORT_STOP_BITS = "COMM_PORT_STOP_BITS";
	public static final String COMM_PORT_FLOW_CONTROL = "COMM_PORT_FLOW_CONTROL";

//IP settings
	public static final String IP_SETTINGS_GENERAL_OBTAIN_IP_AUTO = "IP_SETTINGS_GENERAL_OBTAIN_IP_AUTO";
	public static final String IP_SETTINGS_GENERAL_IP_ADDRESS = "IP_SETTINGS_GENERAL_IP_ADDRESS";
	public static final String IP_SETTINGS_GENERAL_OBTAIN_DNS_AUTO = "IP_SETTINGS_GENERAL_OBTAIN_DNS_AUTO";
	public static final String IP_SETTINGS_GENERAL_PREFERRED_DNS_ADDRESS = "IP_SETTINGS_GENERAL_PREFERRED_DNS_ADDRESS";
	public static final String IP_SETTINGS_GENERAL_ALTERNATIVE_DNS_ADDRESS = "IP_SETTINGS_GENERAL_ALTERNATIVE_DNS_ADDRESS";
	public static final String IP_SETTINGS_ADVANCED_USE_DEFAULT_GATEWAY = "IP_SETTINGS_ADVANCED_USE_DEFAULT_GATEWAY";
	public static final String IP_SETTINGS_ADVANCED_USE_IP_HEADER_COMPRESSION = "IP_SETTINGS_ADVANCED_USE_IP_HEADER_COMPRESSION";
	
	//data objects in BTC_TargetModem
	public static final String ESN = "ESN";

	/**
	 * ON_DEMAND and ALWAYS_ON are value strings. MODEM_DETECTION_MODE after them is a key, so
	 * check which role a constant plays before using it.
	 */
	public static final String ON_DEMAND = "ON_DEMAND";
	public static final String ALWAYS_ON = "ALWAYS_ON"; 
	public static final String MODEM_DETECTION_MODE = "MODEM_DETECTION_MODE"; 

	//The following 2 are also used to specify the radio type for setting the initialization string
	public static final String GPRS = "GPRS";
	public static final String CDMA = "CDMA";

	//TODO need to clean up this one - for now its named differently in order to avoid possible mixups
	public static final String GUI_REQUEST = "GUI_REQUEST";

	//components used to retrieve dct and bct  
	public static final String MODEM = "MODEM";
	/**
	 * Like MODEM, these are identifiers for components, not parameter keys.
	 */
	public static final String POLLING_HANDLER = "POLLING_HANDLER";
	public static final String DIAGNOSTIC_HANDLER_REQUEST = "DIAGNOSTIC_HANDLER_REQUEST";


	//Defaults being passed to NMEA generator
	public static final String DEFAULT_NMEA_PACKETS = "DEFAULT_NMEA_PACKETS";
	
	/**
	 * Each FACTORY_ key is the matching unprefixed key with the prefix added, for example
	 * FACTORY_CONNECTION_TYPE for CONNECTION_TYPE. When a key is added or renamed in one list,
	 * keep the other in step.
	 */
	public static final String FACTORY_OPERATION_MODE = "FACTORY_OPERATION_MODE";
	/**
	 * Its unprefixed counterpart, MODEM_OVER_IP_KEEP_ALIVE, is declared further down, apart from
	 * the other unprefixed keys.
	 */
	public static final String FACTORY_MODEM_OVER_IP_KEEP_ALIVE = "FACTORY_MODEM_OVER_IP_KEEP_ALIVE";
	public static final String FACTORY_CONNECTION_TYPE = "FACTORY_CONNECTION_TYPE";
	public static final String FACTORY_SERIAL_COM_PORT = "FACTORY_SERIAL_COM_PORT";
	public static final String FACTORY_MODEM_DETECTION_MODE = "FACTORY_MODEM_DETECTION_MODE";
	public static final String FACTORY_SOURCE_OF_MODEMS = "FACTORY_SOURCE_OF_MODEMS";
	public static final String FACTORY_FILE_SOURCE_OF_MODEMS = "FACTORY_FILE_SOURCE_OF_MODEMS";
	public static final String FACTORY_MODEM_CONNECTION_IP_ADDRESS = "FACTORY_MODEM_CONNECTION_IP_ADDRESS";
	public static final String FACTORY_MODEM_CONNECTION_PORT = "FACTORY_MODEM_CONNECTION_PORT";
	public static final String FACTORY_IP_MANAGER_IP_ADDRESS = "FACTORY_IP_MANAGER_IP_ADDRESS";
	public static final String FACTORY_IP_MANAGER_PORT = "FACTORY_IP_MANAGER_PORT";
	public static final String FACTORY_LIST_OF_MODEMS_UPDATE_FREQUENCY = "FACTORY_LIST_OF_MODEMS_UPDATE_FREQUENCY";
	public static final String FACTORY_INITIALIZATION_STRING = "FACTORY_INITIALIZATION_STRING";
	public static final String FACTORY_DIAGNOSTIC_POLL_FREQUENCY = "FACTORY_DIAGNOSTIC_POLL_FREQUENCY";

	//Diagnostic loggin parameters
	public static final String FACTORY_ENABLE_DIAGNOSTIC_POLLING = "FACTORY_ENABLE_DIAGNOSTIC_POLLING";
	public static final String FACTORY_DIAGNOSTIC_LOG = "FACTORY_DIAGNOSTIC_LOG";
	public static final String FACTORY_GPS_LOG = "FACTORY_GPS_LOG";

//These fields define the default comm port settings for BT
	public static final String FACTORY_COMM_PORT_BITS_PER_SECOND = "FACTORY_COMM_PORT_BITS_PER_SECOND";
	public static final String FACTORY_COMM_PORT_DATA_BITS = "FACTORY_COMM_PORT_DATA_BITS";
	public static final String FACTORY_COMM_PORT_PARITY = "FACTORY_COMM_PORT_PARITY";
	public static final String FACTORY_COMM_PORT_STOP_BITS = "FACTORY_COMM_PORT_STOP_BITS";
	public static final String FACTORY_COMM_PORT_FLOW_CONTROL = "FACTORY_COMM_PORT_FLOW_CONTROL";
	
	//FTP
	public static final String FACTORY_FTP_USER_NAME = "FACTORY_FTP_USER_NAME";
	public static final String FACTORY_FTP_PASSWORD = "FACTORY_FTP_PASSWORD";

	//NMEA
	public static final String FACTORY_DEFAULT_NMEA_PACKETS = "FACTORY_DEFAULT_NMEA_PACKETS";

//Warning pannels
	public static final String FACTORY_VENDOR_WARNING_DISPLAYED = "FACTORY_VENDOR_WARNING_DISPLAYED";
	public static final String FACTORY_MODEL_WARNING_DISPLAYED = "FACTORY_MODEL_WARNING_DISPLAYED";
	public static final String FACTORY_VERSION_WARNING_DISPLAYED = "FACTORY_VERSION_WARNING_DISPLAYED";
	public static final String FACTORY_ON_DEMAND_WILL_DISCONNECT_WARNING_DISPLAYED = "FACTORY_ON_DEMAND_WILL_DISCONNECT_WARNING_DISPLAYED";
	public static final String FACTORY_ALWAYS_ON_WILL_CONNECT_WARNING_DISPLAYED = "FACTORY_ALWAYS_ON_WILL_CONNECT_WARNING_DISPLAYED";
	public static final String FACTORY_DISCARD_UNCHANGED_DATA_WARNING_DISPLAYED = "FACTORY_DISCARD_UNCHANGED_DATA_WARNING_DISPLAYED";	
	
	//Used as a key when storing the data in the BCMT container
	public static final String MODEM_OVER_IP_KEEP_ALIVE = "MODEM_OVER_IP_KEEP_ALIVE";
	

//OTHERS
	public static final String BUILD_VERSION = "BUILD_VERSION";
	/**
	 * All values here are upper case, so they match names that are upper-cased when stored.
	 */
	public static final String BUILD_DATE = "BUILD_DATE";

	
	
	//DCT info notification constants
	public static final String VENDOR_WARNING_DISPLAYED = "VENDOR_WARNING_DISPLAYED";
	public static final String MODEL_WARNING_DISPLAYED = "MODEL_WARNING_DISPLAYED";
	public static final String VERSION_WARNING_DISPLAYED = "VERSION_WARNING_DISPLAYED";
	public static final String ON_DEMAND_WILL_DISCONNECT_WARNING_DISPLAYED = "ON_DEMAND_WILL_DISCONNECT_WARNING_DISPLAYED";
	public static final String ALWAYS_ON_WILL_CONNECT_WARNING_DISPLAYED = "ALWAYS_ON_WILL_CONNECT_WARNING_DISPLAYED";
	public static final String DISCARD_UNCHANGED_DATA_WARNING_DISPLAYED = "DISCARD_UNCHANGED_DATA_WARNING_DISPLAYED";	
	
	//Defines which will be the current polling rate at a certain moment
	public static final String CURRENT_POLL_RATE = "CURRENT_POLL_RATE";
	
	/*******************************************
	 * FIN DCT Constants
	 *******************************************/

}
