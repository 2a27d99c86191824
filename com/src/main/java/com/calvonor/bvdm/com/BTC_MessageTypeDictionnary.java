/*
 * Defines integer codes that name message types, held as public static final int constants with no
 * methods or state. Most codes pair a request with the info or response it asks for, numbered in
 * one ascending run from 0 to 122, while some stand alone; one code sits far above that run and
 * one is negative. Because these are compile-time constants, Java copies their values into each
 * class that reads them, so a changed value only takes effect in classes recompiled afterwards.
 */
package com.calvonor.bvdm.com;

/**
 * Nothing here enforces that values differ; if two constants shared a value, that value alone
 * could not tell the two message types apart.
 */
public class BTC_MessageTypeDictionnary {

	/**
	 * The run starts at 0 with general status and IP messages, and the modem-specific codes begin
	 * at 5.
	 */
	public static final int STATUS = 0;
	public static final int CONNECTION_STATUS = 1;
	public static final int REGISTER_IP = 2;
	public static final int IP_REQUEST = 3;
	public static final int IP_RESPONSE = 4;
	
	/**
	 * Within a pair the request code often comes one below its info code, e.g.
	 * MODEM_DIAGNOSTIC_INFO_REQUEST is 5 and MODEM_DIAGNOSTIC_INFO is 6, but this order is not
	 * kept everywhere, so whether a value is odd or even cannot tell a request from its reply.
	 */
	public static final int MODEM_DIAGNOSTIC_INFO_REQUEST = 5;
	public static final int MODEM_DIAGNOSTIC_INFO = 6;
    public static final int MODEM_DIAGNOSTIC_GSM_INFO_REQUEST = 7;
    public static final int MODEM_DIAGNOSTIC_GSM_INFO = 8;
    public static final int MODEM_DIAGNOSTIC_CDMA_INFO_REQUEST = 9;
    public static final int MODEM_DIAGNOSTIC_CDMA_INFO = 10;
	
	public static final int MODEM_ACTIVATION_INFO_REQUEST = 11;
	public static final int MODEM_ACTIVATION_INFO = 12; 
	public static final int MODEM_CONFIGURATION_INFO_REQUEST = 13;
	public static final int MODEM_CONFIGURATION_INFO = 14;
	
	public static final int MODEM_ADVANCED_CONFIGURATION_INFO_REQUEST = 15;
	public static final int MODEM_ADVANCED_CONFIGURATION_INFO = 16;
	
	public static final int MODEM_CONNECTION_PROFILE_IP_INFO_REQUEST = 17;
	public static final int MODEM_CONNECTION_PROFILE_IP_INFO = 18;
	public static final int MODEM_CONNECTION_PROFILE_INFO_REQUEST = 19;
	public static final int MODEM_CONNECTION_PROFILE_INFO = 20;
	
	public static final int MODEM_CONNECTION_PROFILE_INITIATION_INFO_REQUEST = 21;
	public static final int MODEM_CONNECTION_PROFILE_INITIATION_INFO = 22;
	
	public static final int MODEM_GPS_CONFIGURATION_INFO_REQUEST = 23;
	public static final int MODEM_GPS_CONFIGURATION_INFO = 24;
	/**
	 * Here the order flips: the info code 25 comes before its request 26, as it does again at
	 * 31/32, 33/34, 52/53 and several later pairs.
	 */
	public static final int MODEM_GPS_SAFE_MODE_CONTROL_INFO = 25;
	public static final int MODEM_GPS_SAFE_MODE_CONTROL_INFO_REQUEST = 26;
	public static final int MODEM_GPS_DESTINATION_INFO_REQUEST = 27; 
	public static final int MODEM_GPS_DESTINATION_INFO = 28;
	public static final int MODEM_GPS_NMEA_PACKET_CONFIGURATION_INFO_REQUEST = 29;
	public static final int MODEM_GPS_NMEA_PACKET_CONFIGURATION_INFO = 30;
	
	public static final int MODEM_CONTROL_GPS_REPORTING_INFO = 31;
	public static final int MODEM_CONTROL_GPS_REPORTING_INFO_REQUEST = 32;
	public static final int MODEM_GPS_AVAILABILITY_INFO = 33;
	public static final int MODEM_GPS_AVAILABILITY_INFO_REQUEST = 34;
	
	public static final int MODEM_SERIAL_IP_DESTINATION_INFO_REQUEST = 35;
	public static final int MODEM_SERIAL_IP_DESTINATION_INFO = 36;
	public static final int MODEM_OPERATION_MODE_INFO_REQUEST = 37;
	public static final int MODEM_OPERATION_MODE_INFO = 38;
	public static final int MODEM_SERIAL_PORT_CONFIGURATION_INFO_REQUEST = 39; 
	public static final int MODEM_SERIAL_PORT_CONFIGURATION_INFO = 40;
	
	public static final int MODEM_FIRMWARE_UPGRADE_INFO_REQUEST = 41;
	public static final int MODEM_FIRMWARE_UPGRADE_INFO = 42;
	public static final int MODEM_MODEL_INFO_REQUEST = 43;
	public static final int MODEM_MODEL_INFO = 44;
	public static final int MODEM_STATUS_INFO_REQUEST = 45;
	public static final int MODEM_STATUS_INFO = 46;
	
	public static final int MODEM_ESN_INFO_REQUEST = 47;
	public static final int MODEM_ESN_INFO = 48;
	public static final int MODEM_SIGNAL_STRENGTH_INFO_REQUEST = 49;
	public static final int MODEM_SIGNAL_STRENGTH_INFO = 50;
	/**
	 * MODEM_OPERATION_STATUS_INFO has no matching request constant, unlike the codes around it.
	 */
	public static final int MODEM_OPERATION_STATUS_INFO = 51;
	
	public static final int MODEM_VEHICLE_ID_INFO = 52;
	public static final int MODEM_VEHICLE_ID_INFO_REQUEST = 53;
	
	public static final int MODEM_ADVANCED_ACTIVATION_INFO_REQUEST = 54;
	public static final int MODEM_ADVANCED_ACTIVATION_INFO = 55;
	
	/**
	 * This pair uses REQUEST and RESPONSE suffixes rather than INFO, taking 56 and 57.
	 */
	public static final int MODEM_SAVE_TO_NON_VOLATILE_MEMORY_SETTING_REQUEST = 56;
	public static final int MODEM_SAVE_TO_NON_VOLATILE_MEMORY_SETTING_RESPONSE = 57;
	
	/**
	 * Several codes from here on, such as 58, 65, 66, 67 and 78, have no partner constant, so not
	 * every value in the run belongs to a request and reply pair.
	 */
	public static final int MODEM_RESET_INFO = 58;
	public static final int MODEM_DATA_LINK_INFO = 59;
	public static final int MODEM_DATA_LINK_INFO_REQUEST = 60;
	
	public static final int MODEM_PROPERTIES_INFO = 61;
	public static final int MODEM_PROPERTIES_INFO_REQUEST = 62;
	
	public static final int MODEM_VALIDATION_INFO = 63;
	public static final int MODEM_VALIDATION_INFO_REQUEST = 64;
	
	public static final int MODEM_MULTIPLE_MESSAGE_LIST = 65;
	public static final int MODEM_MANAGEMENT_INFO_REQUEST = 66;
	
	public static final int MODEM_PING_SETTING_INFO = 67;
	
	public static final int GPS_INFO = 68;
	public static final int AT_COMMAND = 69;
	public static final int AT_COMMAND_RESPONSE = 70;
	public static final int SERIAL_PORT_STATUS_INFO = 71;
	public static final int MODEM_SERIAL_IP_LISTENING_SERVER_INFO = 72;
	public static final int MODEM_SERIAL_IP_LISTENING_SERVER_INFO_REQUEST = 73;
	
	public static final int MODEM_MOBILE_IP_INFO = 74;
	public static final int MODEM_MOBILE_IP_INFO_REQUEST = 75;
	
	public static final int MODEM_PORT_FORWARDING_INFO = 76;
	public static final int MODEM_PORT_FORWARDING_INFO_REQUEST = 77;
	public static final int MODEM_PORT_FORWARDING_CLEAR_INFO = 78;
	
	public static final int MODEM_FIRMWARE_UPDATE_ABORT_INFO = 79;
	
	public static final int MODEM_HANGUP_INFO = 80;
	
	public static final int MODEM_GPS_ODOMETER_INFO = 81;
	public static final int MODEM_GPS_ODOMETER_INFO_REQUEST = 82;
	
	public static final int MODEM_VPN_INFO = 83;
	public static final int MODEM_VPN_INFO_REQUEST = 84;
	
	public static final int MODEM_WAN_INFO = 85;
	public static final int MODEM_WAN_INFO_REQUEST = 86;
	public static final int MODEM_WAN_CONNECT_ON_DEMAND_INFO = 87;
	
	public static final int MODEM_CONFIGURATION_SERIAL_IP_INFO_REQUEST = 88;
	public static final int MODEM_CONFIGURATION_SERIAL_IP_INFO = 89;
	
	/**
	 * Request 90 and info 91 return to the request-first order.
	 */
	public static final int MODEM_CONFIGURATION_USB_IP_ADDRESS_INFO_REQUEST =90;
	public static final int MODEM_CONFIGURATION_USB_IP_ADDRESS_INFO = 91;
	
	public static final int MODEM_DMZ_INFO = 92;
	public static final int MODEM_DMZ_INFO_REQUEST = 93;
	
	public static final int MODEM_ACTIVATION_OVER_IP_INFO_REQUEST = 94;
	public static final int MODEM_ACTIVATION_OVER_IP_INFO = 95;
	
	public static final int MODEM_PASSTHROUGH_ACTIVATION_INFO = 96;
	
	public static final int MODEM_PASSTHROUGH_ACTIVATION_IMI_INFO = 97;
	public static final int MODEM_PASSTHROUGH_SIERRA_ACTIVATION_INFO = 98;
	
	public static final int OTASP_STATUS_INFO = 99;
	public static final int OTASP_STATUS_INFO_REQUEST = 100;
	
	public static final int MODEM_LOGFILE_DOWNLOAD_INFO = 101;
	public static final int MODEM_LOGFILE_DOWNLOAD_INFO_REQUEST = 102;
	
	public static final int MODEM_FACTORY_SETTINGS_RESTORE_INFO = 103;
	public static final int MODEM_FACTORY_SETTINGS_RESTORE_RESPONSE_INFO = 104;
	
	public static final int MODEM_POLLING_INFO_REQUEST = 105;
	public static final int MODEM_POLLING_INFO = 106;
	
	public static final int MODEM_PASSWORD_INFO_REQUEST = 107;
	public static final int MODEM_PASSWORD_INFO = 108;
	
	/**
	 * This value, 0x01000000 or 16777216, lies far outside the ascending run even though it is
	 * declared between 108 and 109, so codes appended after 122 cannot collide with it unless the
	 * run grows to that size.
	 */
	public static final int MODEM_AUTHENTICATE_INFO = 0x01000000;
    
	/**
	 * The run resumes at 109, directly after 108, so the authenticate constant declared just above
	 * takes no place in it.
	 */
	public static final int MODEM_IP_PASSTHROUGH_INFO = 109;
	public static final int MODEM_IP_PASSTHROUGH_INFO_REQUEST = 110;
	
	public static final int MODEM_DIAGNOSTIC_HSPA_INFO_REQUEST = 111;
	public static final int MODEM_DIAGNOSTIC_HSPA_INFO = 112;
    
	public static final int MODEM_PING_KA_INFO_REQUEST = 113;
	public static final int MODEM_PING_KA_INFO = 114;
	
	public static final int MODEM_FTP_SERVER_INFO_REQUEST = 115;
	public static final int MODEM_FTP_SERVER_INFO = 116;
	
	public static final int MODEM_WIFI_ENABLE_INFO = 117;
	public static final int MODEM_WIFI_ENABLE_INFO_REQUEST = 118;
	public static final int MODEM_WIFI_CONFIG_INFO = 119;
	public static final int MODEM_WIFI_CONFIG_INFO_REQUEST = 120;
	public static final int MODEM_WIFI_AVAILABILITY_INFO = 121;
	/**
	 * 122 is the highest code in the ascending run; a new message type taking the next free value
	 * would use 123.
	 */
	public static final int MODEM_WIFI_AVAILABILITY_INFO_REQUEST = 122;
	
	/**
	 * The only negative code, -10, lies below the run that starts at 0, so it cannot equal any
	 * other constant here.
	 */
	public static final int NO_RESPONSE_MESSAGE = -10;
	
	
}
