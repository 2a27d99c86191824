/*
 * Declares the String names used for modem configuration settings and for some of their values,
 * each constant holding exactly its own identifier as text. The names are grouped by comment: how
 * a modem is reached and where the list of modems comes from, serial port parameters, IP
 * connection settings, connection and network modes, request sources, and a block of FACTORY_
 * names. Because each value matches its identifier, a name seen in stored text maps back to its
 * constant by spelling alone.
 */
package com.calvonor.bvdm.modemlib.modemutils;

/**
 * Interface fields are implicitly public, static and final. These are compile-time constants, so
 * their text is copied into any class that reads them, and a changed value takes effect there only
 * after that class is recompiled.
 */
public interface  BTI_Constants
{
	//  MODEM CONTACT METHOD
	public static final String OPERATION_MODE = "OPERATION_MODE";
	/**
	 * LOCAL and REMOTE follow OPERATION_MODE, as SERIAL and IP follow CONNECTION_TYPE; the
	 * interface itself binds no value set to any key.
	 */
	public static final String LOCAL = "LOCAL";
	public static final String REMOTE = "REMOTE";
	public static final String CONNECTION_TYPE = "CONNECTION_TYPE";
	public static final String MODEM_CONNECTION_IP_ADDRESS = "MODEM_CONNECTION_IP_ADDRESS";
	public static final String MODEM_CONNECTION_PORT = "MODEM_CONNECTION_PORT";
	public static final String SERIAL = "SERIAL";
	public static final String SERIAL_COM_PORT = "SERIAL_COM_PORT";
	public static final String IP = "IP";
	/**
	 * SOURCE_OF_MODEMS is followed by IP_MANAGER and FILE, and each of those two has its own
	 * address, port or file key just below.
	 */
	public static final String SOURCE_OF_MODEMS = "SOURCE_OF_MODEMS";
	public static final String IP_MANAGER = "IP_MANAGER";
	public static final String FILE = "FILE";
	public static final String FILE_SOURCE_OF_MODEMS = "FILE_SOURCE_OF_MODEMS";
	public static final String IP_MANAGER_IP_ADDRESS = "IP_MANAGER_IP_ADDRESS";
	public static final String IP_MANAGER_PORT = "IP_MANAGER_PORT";
	/**
	 * Neither frequency key here states a unit; the code that reads the setting decides how its
	 * number is taken.
	 */
	public static final String LIST_OF_MODEMS_UPDATE_FREQUENCY = "LIST_OF_MODEMS_UPDATE_FREQUENCY";
	public static final String INITIALIZATION_STRING = "INITIALIZATION_STRING";
	public static final String DIAGNOSTIC_POLL_FREQUENCY = "DIAGNOSTIC_POLL_FREQUENCY";
	public static final String DIAGNOSTIC_LOG = "DIAGNOSTIC_LOG";
	public static final String GPS_LOG = "GPS_LOG";
	
	//  COMPORT OR SERIAL PORT PARAMETERS
	public final static String FTP_USER_NAME 			      = "FTP_USER_NAME";
	/**
	 * FTP_PASSWORD is only the name of a setting; the constant holds that name, not a credential.
	 */
	public final static String FTP_PASSWORD 			      = "FTP_PASSWORD";
	/**
	 * The five COMM_PORT_ names cover the usual serial line parameters: speed, data bits, parity,
	 * stop bits and flow control.
	 */
	public final static String COMM_PORT_BITS_PER_SECOND      = "COMM_PORT_BITS_PER_SECOND";
	public final static String COMM_PORT_DATA_BITS            = "COMM_PORT_DATA_BITS";
	public final static String COMM_PORT_PARITY               = "COMM_PORT_PARITY";
	public final static String COMM_PORT_STOP_BITS            = "COMM_PORT_STOP_BITS";
	public final static String COMM_PORT_FLOW_CONTROL         = "COMM_PORT_FLOW_CONTROL";
		
	/// IP PARAMETER FOR IP CONNECTIVITY
	
	public final static String IP_SETTINGS_GENERAL_OBTAIN_IP_AUTO                 = "IP_SETTINGS_GENERAL_OBTAIN_IP_AUTO";
	/**
	 * The IP settings split into GENERAL names for address and DNS choices and ADVANCED names for
	 * gateway and header compression; none of the seven has a FACTORY_ counterpart.
	 */
	public final static String IP_SETTINGS_GENERAL_IP_ADDRESS                      = "IP_SETTINGS_GENERAL_IP_ADDRESS";
	public final static String IP_SETTINGS_GENERAL_OBTAIN_DNS_AUTO                 = "IP_SETTINGS_GENERAL_OBTAIN_DNS_AUTO";
	public final static String IP_SETTINGS_GENERAL_PREFERRED_DNS_ADDRESS           = "IP_SETTINGS_GENERAL_PREFERRED_DNS_ADDRESS";
	public final static String IP_SETTINGS_GENERAL_ALTERNATIVE_DNS_ADDRESS         = "IP_SETTINGS_GENERAL_ALTERNATIVE_DNS_ADDRESS";
	public final static String IP_SETTINGS_ADVANCED_USE_DEFAULT_GATEWAY            = "IP_SETTINGS_ADVANCED_USE_DEFAULT_GATEWAY";
	public final static String IP_SETTINGS_ADVANCED_USE_IP_HEADER_COMPRESSION      = "IP_SETTINGS_ADVANCED_USE_IP_HEADER_COMPRESSION";
	
	
	/**
	 * ESN, ON_DEMAND, ALWAYS_ON and MODEM_DETECTION_MODE form one unlabeled group; only
	 * MODEM_DETECTION_MODE has a FACTORY_ form.
	 */
	public final static String ESN                 								   = "ESN";
	public final static String ON_DEMAND                						   = "ON_DEMAND";
	public final static String ALWAYS_ON                			    		   = "ALWAYS_ON";
	public final static String MODEM_DETECTION_MODE                     	 	   = "MODEM_DETECTION_MODE";
	/**
	 * GPRS and CDMA name two cellular network technologies.
	 */
	public final static String GPRS														= "GPRS";
	public final static String CDMA														= "CDMA";

	
	
	////////////////////////////////// PORTAL READABLES 
	
	public final static String GUI_REQUEST    = "GUI_REQUEST";
	
	
	
	/**
	 * Together with GUI_REQUEST above, this names one of the two request sources in the portal
	 * group.
	 */
	public final static String DIAGNOSTIC_HANDLER_REQUEST    = "DIAGNOSTIC_HANDLER_REQUEST";

	
	
	/**
	 * The last portal name; its FACTORY_ form closes the list at the end of the interface.
	 */
	public final static String DEFAULT_NMEA_PACKETS    = "DEFAULT_NMEA_PACKETS";




	
	//////////////////////////////////// END OF PORTAL DEFINITIONS
	
	
	
	//////////////////////////////////////////////
	//     CONTAINER DEFINITIONS
	//////////////////////////////////////////////
	
	public final static String FACTORY_OPERATION_MODE                                                     = "FACTORY_OPERATION_MODE"; 
	/**
	 * Each FACTORY_ name is an earlier key with FACTORY_ put in front, for example
	 * FACTORY_SERIAL_COM_PORT for SERIAL_COM_PORT. Only keys get such a twin; value names such as
	 * LOCAL, SERIAL or GPRS, the IP settings and the request sources do not.
	 */
	public final static String FACTORY_CONNECTION_TYPE                                                    = "FACTORY_CONNECTION_TYPE"; 
	public final static String FACTORY_SERIAL_COM_PORT                                                    = "FACTORY_SERIAL_COM_PORT"; 
	public final static String FACTORY_MODEM_DETECTION_MODE                      						  = "FACTORY_MODEM_DETECTION_MODE"; 
	public final static String FACTORY_SOURCE_OF_MODEMS                                 				  = "FACTORY_SOURCE_OF_MODEMS"; 
	public final static String FACTORY_FILE_SOURCE_OF_MODEMS                                              = "FACTORY_FILE_SOURCE_OF_MODEMS"; 
	public final static String FACTORY_MODEM_CONNECTION_IP_ADDRESS                                        = "FACTORY_MODEM_CONNECTION_IP_ADDRESS"; 
	public final static String FACTORY_MODEM_CONNECTION_PORT                                              = "FACTORY_MODEM_CONNECTION_PORT"; 
	public final static String FACTORY_IP_MANAGER_IP_ADDRESS                                              = "FACTORY_IP_MANAGER_IP_ADDRESS"; 
	public final static String FACTORY_IP_MANAGER_PORT                                                    = "FACTORY_IP_MANAGER_PORT"; 
	public final static String FACTORY_LIST_OF_MODEMS_UPDATE_FREQUENCY                                    = "FACTORY_LIST_OF_MODEMS_UPDATE_FREQUENCY";
	public final static String FACTORY_INITIALIZATION_STRING                                              = "FACTORY_INITIALIZATION_STRING"; 
	public final static String FACTORY_DIAGNOSTIC_POLL_FREQUENCY                                          = "FACTORY_DIAGNOSTIC_POLL_FREQUENCY";
	public final static String FACTORY_DIAGNOSTIC_LOG                                                     = "FACTORY_DIAGNOSTIC_LOG"; 
	public final static String FACTORY_GPS_LOG                                                    		  = "FACTORY_GPS_LOG"; 
	public final static String FACTORY_COMM_PORT_BITS_PER_SECOND       						  			  = "FACTORY_COMM_PORT_BITS_PER_SECOND"; 
	public final static String FACTORY_COMM_PORT_DATA_BITS         									  = "FACTORY_COMM_PORT_DATA_BITS"; 
	public final static String FACTORY_COMM_PORT_PARITY               									  = "FACTORY_COMM_PORT_PARITY"; 
	public final static String FACTORY_COMM_PORT_STOP_BITS        									  	  = "FACTORY_COMM_PORT_STOP_BITS"; 
	public final static String FACTORY_COMM_PORT_FLOW_CONTROL  						 					  = "FACTORY_COMM_PORT_FLOW_CONTROL"; 
	public final static String FACTORY_FTP_USER_NAME                                                      = "FACTORY_FTP_USER_NAME"; 
	public final static String FACTORY_FTP_PASSWORD                                                   	  = "FACTORY_FTP_PASSWORD";
	public final static String FACTORY_DEFAULT_NMEA_PACKETS                                               = "FACTORY_DEFAULT_NMEA_PACKETS";
	

}
