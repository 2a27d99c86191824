package com.calvonor.bvdm.modemlib.atcommands;

// Modem AT command IDs
public class BTC_ATCommandsConstants {

	// --------------------------------------------------------------------------------
	// SERIAL IP Service

	// Serial to IP Service of NL502
	
	/**
	 * REQUEST: [2712052SDxxxxxx] Where: xxxxxx = IP address of destination ASCII or Hexidecimal
	 */
	public static final String SERIAL_IP_DESTINATION_IP_DESTINATION_SETTING_REQUEST = "SERIAL_IP_DESTINATION_IP_DESTINATION_SETTING_REQUEST";

	/**
	 * RESPONSE: [-]
	 */
	public static final String SERIAL_IP_DESTINATION_IP_DESTINATION_SETTING_RESPONSE = "SERIAL_IP_DESTINATION_IP_DESTINATION_SETTING_RESPONSE";

	/**
	 * REQUEST: [2712052SDDxxxx] Where: xxxx = port number of destination ASCII
	 */
	public static final String SERIAL_IP_DESTINATION_PORT_DESTINATION_SETTING_REQUEST = "SERIAL_IP_DESTINATION_PORT_DESTINATION_SETTING_REQUEST";

	/**
	 * RESPONSE: [-]
	 */
	public static final String SERIAL_IP_DESTINATION_PORT_DESTINATION_SETTING_RESPONSE = "SERIAL_IP_DESTINATION_PORT_DESTINATION_SETTING_RESPONSE";

	/**
	 * REQUEST: [27120541T#] Where: # =  0 = UDP 1 = TCP Client
	 */
	public static final String SERIAL_IP_TRANSPORT_PROTOCOL_DESTINATION_SETTING_REQUEST = "SERIAL_IP_TRANSPORT_PROTOCOL_DESTINATION_SETTING_REQUEST";

	/**
	 * RESPONSE: [-]
	 */
	public static final String SERIAL_IP_TRANSPORT_PROTOCOL_DESTINATION_SETTING_RESPONSE = "SERIAL_IP_TRANSPORT_PROTOCOL_DESTINATION_SETTING_RESPONSE";

	/*
	 * ============================================= == Serial to IP Service flushing parameters
	 * =============================================
	 */

	/**
	 * REQUEST: [2712054TL  ] Where: # = Length (bytes)
	 */
	public static final String SERIAL_IP_FLUSH_ON_BYTE_COUNT_INFO_REQUEST = "SERIAL_IP_FLUSH_ON_BYTE_COUNT_INFO_REQUEST";

	/**
	 * RESPONSE: [xx] Where: xxx = Length of buffer in bytes
	 */
	public static final String SERIAL_IP_FLUSH_ON_BYTE_COUNT_INFO_RESPONSE = "SERIAL_IP_FLUSH_ON_BYTE_COUNT_INFO_RESPONSE";

	/**
	 * REQUEST: [2712054TL##] Where: ## = Length (bytes) ASCII
	 */
	public static final String SERIAL_IP_FLUSH_ON_BYTE_COUNT_SETTING_REQUEST = "SERIAL_IP_FLUSH_ON_BYTE_COUNT_SETTING_REQUEST";

	/**
	 * RESPONSE: [-]
	 */
	public static final String SERIAL_IP_FLUSH_ON_BYTE_COUNT_SETTING_RESPONSE = "SERIAL_IP_FLUSH_ON_BYTE_COUNT_SETTING_RESPONSE";

	/**
	 * REQUEST: [271200542T  ] Where: # = timeout (2-999ms)
	 */
	public static final String SERIAL_IP_FLUSH_ON_TIMEOUT_INFO_REQUEST = "SERIAL_IP_FLUSH_ON_TIMEOUT_INFO_REQUEST";

	/**
	 * RESPONSE: [xxx] Where xxx = timeout (2-999ms)
	 */
	public static final String SERIAL_IP_FLUSH_ON_TIMEOUT_INFO_RESPONSE = "SERIAL_IP_FLUSH_ON_TIMEOUT_INFO_RESPONSE";

	/**
	 * REQUEST: [271200542T###] Where: ### = timeout (2-999ms) ASCII
	 */
	public static final String SERIAL_IP_FLUSH_ON_TIMEOUT_SETTING_REQUEST = "SERIAL_IP_FLUSH_ON_TIMEOUT_SETTING_REQUEST";

	/**
	 * RESPONSE: [-]
	 */
	public static final String SERIAL_IP_FLUSH_ON_TIMEOUT_SETTING_RESPONSE = "SERIAL_IP_FLUSH_ON_TIMEOUT_SETTING_RESPONSE";

	/**
	 * REQUEST: [2712054TR  ]\ Where: # = sequence (up to 10 characters)
	 */
	public static final String SERIAL_IP_FLUSH_ON_BYTE_SEQUENCE_INFO_REQUEST = "SERIAL_IP_FLUSH_ON_BYTE_SEQUENCE_INFO_REQUEST";

	/**
	 * RESPONSE: [xx] Where xx = the number of characters to use in the sequence as defined below & xxxx = the
	 * number of sequence characters or the character sequence (see below)
	 */
	public static final String SERIAL_IP_FLUSH_ON_BYTE_SEQUENCE_INFO_RESPONSE = "SERIAL_IP_FLUSH_ON_BYTE_SEQUENCE_INFO_RESPONSE";

	/**
	 * REQUEST: [27120542R3xxxx] Where: xxxx = the number of characters to use in the sequence (1 - 10). The
	 * next 1-4 2712 Data Module (209-6002-040)returns the following command string [2712054TR 0]
	 */
	public static final String SERIAL_IP_FLUSH_ON_BYTE_SEQUENCE_SETTING_REQUEST = "SERIAL_IP_FLUSH_ON_BYTE_SEQUENCE_SETTING_REQUEST";

	/**
	 * RESPONSE: [-]
	 */
	public static final String SERIAL_IP_FLUSH_ON_BYTE_SEQUENCE_SETTING_RESPONSE = "SERIAL_IP_FLUSH_ON_BYTE_SEQUENCE_SETTING_RESPONSE";
	
	// --------------------------------------------------------------------------------
	// GPS Communication Service

	/*
	 * ============================================ == GPS Communication Service
	 * ============================================
	 */

	/**
	 * REQUEST: [2712004TH0000]
	 */
	public static final String GPS_COMMUNICATION_PROTOCOL_INFO_REQUEST = "GPS_COMMUNICATION_PROTOCOL_INFO_REQUEST";

	/**
	 * RESPONSE: [-]
	 */
	public static final String GPS_COMMUNICATION_PROTOCOL_INFO_RESPONSE = "GPS_COMMUNICATION_PROTOCOL_INFO_RESPONSE";

	/**
	 * REQUEST: [2712004TH0000#] where: 2712004TH is the unit select command and the # is: 1 = A1 format 2 = A2
	 * format 3 = Streaming A1 4 = Streaming A2 5 = Streaming XG1 6 = Streaming XG2 7 = Streaming A3 8 = TAIP
	 */
	public static final String GPS_COMMUNICATION_PROTOCOL_SETTING_REQUEST = "GPS_COMMUNICATION_PROTOCOL_SETTING_REQUEST";

	/**
	 * RESPONSE: [-]
	 */
	public static final String GPS_COMMUNICATION_PROTOCOL_SETTING_RESPONSE = "GPS_COMMUNICATION_PROTOCOL_SETTING_RESPONSE";

	/**
	 * REQUEST: [27120054TAVE# ]
	 */
	public static final String GPS_VEHICLE_ID_INFO_REQUEST = "GPS_VEHICLE_ID_INFO_REQUEST";

	/**
	 * RESPONSE: [xxxx] Where: xxxxx Default = 0000 in 4 digits ASCII.
	 */
	public static final String GPS_VEHICLE_ID_INFO_RESPONSE = "GPS_VEHICLE_ID_INFO_RESPONSE";

	/**
	 * REQUEST: [27120054TAVE#xxxxx] Where # is the number of digits of the Vehicle ID xxxxxx is the new
	 * vehicle ID number, and is up to five digits in length.
	 */
	public static final String GPS_VEHICLE_ID_SETTING_REQUEST = "GPS_VEHICLE_ID_SETTING_REQUEST";

	/**
	 * RESPONSE: [-] - Note: You must cycle power for the new vehicle ID to take effect after this command.
	 */
	public static final String GPS_VEHICLE_ID_SETTING_RESPONSE = "GPS_VEHICLE_ID_SETTING_RESPONSE";

	/**
	 * REQUEST: [27120054TAUx ]
	 */
	public static final String GPS_ACQUISITION_FREQUENCY_INFO_REQUEST = "GPS_ACQUISITION_FREQUENCY_INFO_REQUEST";

	/**
	 * RESPONSE: [xxxxx] Where xxxxx Default = 5 seconds, range 1-65000 seconds ASCII
	 */
	public static final String GPS_ACQUISITION_FREQUENCY_INFO_RESPONSE = "GPS_ACQUISITION_FREQUENCY_INFO_RESPONSE";

	/**
	 * REQUEST: [27120054TAUx##] Where : ## is the GPS readings acquisition frequency in seconds up to 5
	 * characters in length.
	 */
	public static final String GPS_ACQUISITION_FREQUENCY_SETTING_REQUEST = "GPS_ACQUISITION_FREQUENCY_SETTING_REQUEST";

	/**
	 * RESPONSE: [-]
	 */
	public static final String GPS_ACQUISITION_FREQUENCY_SETTING_RESPONSE = "GPS_ACQUISITION_FREQUENCY_SETTING_RESPONSE";

	/**
	 * REQUEST: [27120054TARx ]
	 */
	public static final String GPS_REPORTING_FREQUENCY_INFO_REQUEST = "GPS_REPORTING_FREQUENCY_INFO_REQUEST";

	/**
	 * RESPONSE: [xxxxx] Where: Default = 120 seconds, range 1-49710 seconds ASCII
	 */
	public static final String GPS_REPORTING_FREQUENCY_INFO_RESPONSE = "GPS_REPORTING_FREQUENCY_INFO_RESPONSE";

	/**
	 * REQUEST: [27120054TARx##] Where : xxx is the report data frequency in seconds up to 5 digits in length.
	 */
	public static final String GPS_REPORTING_FREQUENCY_SETTING_REQUEST = "GPS_REPORTING_FREQUENCY_SETTING_REQUEST";

	/**
	 * RESPONSE: [-]
	 */
	public static final String GPS_REPORTING_FREQUENCY_SETTING_RESPONSE = "GPS_REPORTING_FREQUENCY_SETTING_RESPONSE";

	/**
	 * REQUEST: [27120054TTI ]
	 */
	public static final String GPS_IP_DESTINATION_ID_INFO_REQUEST = "GPS_IP_DESTINATION_ID_INFO_REQUEST";

	/**
	 * RESPONSE: [xxxx] Where: xxxx Default 0001, 4 digits ASCII
	 */
	public static final String GPS_IP_DESTINATION_ID_INFO_RESPONSE = "GPS_IP_DESTINATION_ID_INFO_RESPONSE";

	/**
	 * REQUEST: [27120054TTI ##] Where: xx is the new IP destination ID are 2 digits in length.
	 */
	public static final String GPS_IP_DESTINATION_ID_SETTING_REQUEST = "GPS_IP_DESTINATION_ID_SETTING_REQUEST";

	/**
	 * RESPONSE: [-]
	 */
	public static final String GPS_IP_DESTINATION_ID_SETTING_RESPONSE = "GPS_IP_DESTINATION_ID_SETTING_RESPONSE";

	/**
	 * REQUEST: [27120054TDA # ]
	 */
	public static final String GPS_PRIMARY_IP_DESTINATION_IP_INFO_REQUEST = "GPS_PRIMARY_IP_DESTINATION_IP_INFO_REQUEST";

	/**
	 * RESPONSE: [XXX.XXX.XXX.XXX ]
	 */
	public static final String GPS_PRIMARY_IP_DESTINATION_IP_INFO_RESPONSE = "GPS_PRIMARY_IP_DESTINATION_IP_INFO_RESPONSE";

	/**
	 * REQUEST: [27120054TDA #XXX.XXX.XXX.XXX ] Where: # = The IP address destination is four octets.
	 */
	public static final String GPS_PRIMARY_IP_DESTINATION_IP_SETTING_REQUEST = "GPS_PRIMARY_IP_DESTINATION_IP_SETTING_REQUEST";

	/**
	 * RESPONSE: [-]
	 */
	public static final String GPS_PRIMARY_IP_DESTINATION_IP_SETTING_RESPONSE = "GPS_PRIMARY_IP_DESTINATION_IP_SETTING_RESPONSE";

	/**
	 * REQUEST: [27120054TDO ]
	 */
	public static final String GPS_PRIMARY_IP_DESTINATION_PORT_INFO_REQUEST = "GPS_PRIMARY_IP_DESTINATION_PORT_INFO_REQUEST";

	/**
	 * RESPONSE: [xxxx] Where: xxxx Default = 8000, range 1-65000, 5 digits ASCII.
	 */
	public static final String GPS_PRIMARY_IP_DESTINATION_PORT_INFO_RESPONSE = "GPS_PRIMARY_IP_DESTINATION_PORT_INFO_RESPONSE";

	/**
	 * REQUEST: [27120054TDC ###] where: # = the number of digits in the port number (up to five digits) <SP>
	 * is a space character Where: ### = the new port number being sent
	 */
	public static final String GPS_SAFE_MODE_SERIAL_PORT_CONTROL_SETTING_REQUEST = "GPS_SAFE_MODE_SERIAL_PORT_CONTROL_SETTING_REQUEST";

	/**
	 * RESPONSE: [-]
	 */
	public static final String GPS_SAFE_MODE_SERIAL_PORT_CONTROL_SETTING_RESPONSE = "GPS_SAFE_MODE_SERIAL_PORT_CONTROL_SETTING_RESPONSE";

	/**
	 * REQUEST: [27120054TDO ####] where : # = number of digits of port number, range 1-65000
	 */
	public static final String GPS_PRIMARY_IP_DESTINATION_PORT_SETTING_REQUEST = "GPS_PRIMARY_IP_DESTINATION_PORT_SETTING_REQUEST";

	/**
	 * RESPONSE: [-]
	 */
	public static final String GPS_PRIMARY_IP_DESTINATION_PORT_SETTING_RESPONSE = "GPS_PRIMARY_IP_DESTINATION_PORT_SETTING_RESPONSE";

	/**
	 * REQUEST: [27120054TDC ] Where #: 1= Serial Port 1 2= Serial Port 2 (COM) Where # =
	 */
	public static final String GPS_SAFE_MODE_SERIAL_PORT_CONTROL_INFO_REQUEST = "GPS_SAFE_MODE_SERIAL_PORT_CONTROL_INFO_REQUEST";

	/**
	 * RESPONSE: [1] Where xxxx = the Safe Mode Serial Port enable command: 0 = Serial 3 (Modem) 1 = Serial 1 =
	 * Serial 2 (COM)
	 */
	public static final String GPS_SAFE_MODE_SERIAL_PORT_CONTROL_INFO_RESPONSE = "GPS_SAFE_MODE_SERIAL_PORT_CONTROL_INFO_RESPONSE";

	/**
	 * REQUEST: [27120054TDT#] Where: # = 0 for UDP 1 for TCP CLient
	 */
	public static final String GPS_PRIMARY_IP_DESTINATION_TRANSPORT_PROTOCOL_SETTING_REQUEST = "GPS_PRIMARY_IP_DESTINATION_TRANSPORT_PROTOCOL_SETTING_REQUEST";

	/**
	 * RESPONSE: [-]
	 */
	public static final String GPS_PRIMARY_IP_DESTINATION_TRANSPORT_PROTOCOL_SETTING_RESPONSE = "GPS_PRIMARY_IP_DESTINATION_TRANSPORT_PROTOCOL_SETTING_RESPONSE";

	/**
	 * REQUEST: [27120054TDT ]
	 */
	public static final String GPS_PRIMARY_IP_DESTINATION_TRANSPORT_PROTOCOL_INFO_REQUEST = "GPS_PRIMARY_IP_DESTINATION_TRANSPORT_PROTOCOL_INFO_REQUEST";

	/**
	 * RESPONSE: [#] Where: # = 0 for UDP. 1 for TCP CLient
	 */
	public static final String GPS_PRIMARY_IP_DESTINATION_TRANSPORT_PROTOCOL_INFO_RESPONSE = "GPS_PRIMARY_IP_DESTINATION_TRANSPORT_PROTOCOL_INFO_RESPONSE";

	/**
	 * REQUEST: [27120054TLI ] Where # = 0 for Destination A 1 for Destination B 2 for Destination C
	 */
	public static final String GPS_REPORTING_DESTINATIONS_INFO_REQUEST = "GPS_REPORTING_DESTINATIONS_INFO_REQUEST";

	/**
	 * RESPONSE: [-] Where: xxx = 501-1000ms ASCII
	 */
	public static final String GPS_REPORTING_DESTINATIONS_INFO_RESPONSE = "GPS_REPORTING_DESTINATIONS_INFO_RESPONSE";

	/**
	 * REQUEST: [27120054TRP ]
	 */
	public static final String GPS_REPORTING_DESTINATIONS_SETTING_REQUEST = "GPS_REPORTING_DESTINATIONS_SETTING_REQUEST";

	/**
	 * RESPONSE: [-]
	 */
	public static final String GPS_REPORTING_DESTINATIONS_SETTING_RESPONSE = "GPS_REPORTING_DESTINATIONS_SETTING_RESPONSE";

	/**
	 * REQUEST: [271200 54TLI#] Where # = 0 for Destination A
	 */
	public static final String GPS_SECONDARY_IP_DESTINATION_IP_INFO_REQUEST = "GPS_SECONDARY_IP_DESTINATION_IP_INFO_REQUESTBGPSDS";

	/**
	 * RESPONSE: [XXX.XXX.XXX.XXX ]
	 */
	public static final String GPS_SECONDARY_IP_DESTINATION_IP_INFO_RESPONSE = "GPS_SECONDARY_IP_DESTINATION_IP_INFO_RESPONSE";

	/**
	 * REQUEST: [27120054TLIX#xxx.xxx.xxx.xxx ] Where : X = the IP address you are sending to is four octets
	 * long
	 */
	public static final String GPS_SECONDARY_IP_DESTINATION_IP_SETTING_REQUEST = "GPS_SECONDARY_IP_DESTINATION_IP_SETTING_REQUEST";

	/**
	 * RESPONSE: [-]
	 */
	public static final String GPS_SECONDARY_IP_DESTINATION_IP_SETTING_RESPONSE = "GPS_SECONDARY_IP_DESTINATION_IP_SETTING_RESPONSE";

	/**
	 * REQUEST: [27120054TLO#] Where: # = 0 for Destination A (default) 1 for Destination B 2 for Destination C
	 */
	public static final String GPS_SECONDARY_IP_DESTINATION_PORT_INFO_REQUEST = "GPS_SECONDARY_IP_DESTINATION_PORT_INFO_REQUEST";

	/**
	 * RESPONSE: [xxxxx] Where: xxxxx = destination port (8000 (default)- or range specific per-supplied with
	 * the system)
	 */
	public static final String GPS_SECONDARY_IP_DESTINATION_PORT_INFO_RESPONSE = "GPS_SECONDARY_IP_DESTINATION_PORT_INFO_RESPONSE";

	/**
	 * REQUEST: [27120054TLO#X] Where: # = destination ID, 0 = A (Default) 1 = B 2 = C Where: X = port number,
	 * range 1-65000
	 */
	public static final String GPS_SECONDARY_IP_DESTINATION_PORT_SETTING_REQUEST = "GPS_SECONDARY_IP_DESTINATION_PORT_SETTING_REQUEST";

	/**
	 * RESPONSE: [#] Where: # = 0 for Destination A 1 for Destination B 2 for Destination C
	 */
	public static final String GPS_SECONDARY_IP_DESTINATION_PORT_SETTING_RESPONSE = "GPS_SECONDARY_IP_DESTINATION_PORT_SETTING_RESPONSE";

	/**
	 * REQUEST: [27120054TLT ] Where #: 0 for UDP (default) 1 for TCP Client
	 */
	public static final String GPS_SECONDARY_IP_DESTINATION_TRANSPORT_PROTOCOL_INFO_REQUEST = "GPS_SECONDARY_IP_DESTINATION_TRANSPORT_PROTOCOL_INFO_REQUEST";

	/**
	 * RESPONSE: [T#] Where: # = 0 UDP 1 TCP Client
	 */
	public static final String GPS_SECONDARY_IP_DESTINATION_TRANSPORT_PROTOCOL_INFO_RESPONSE = "GPS_SECONDARY_IP_DESTINATION_TRANSPORT_PROTOCOL_INFO_RESPONSE";

	/**
	 * REQUEST: [27120054TLT#X] Where: # = destination ID: 0 for Destination A 1 for Destination B 2 for
	 * Destination C Where: X is the desired protocol: 0 UDP (Defaul) 1 TCP Client
	 */
	public static final String GPS_SECONDARY_IP_DESTINATION_TRANSPORT_PROTOCOL_SETTING_REQUEST = "GPS_SECONDARY_IP_DESTINATION_TRANSPORT_PROTOCOL_SETTING_REQUEST";

	/**
	 * RESPONSE: [-]
	 */
	public static final String GPS_SECONDARY_IP_DESTINATION_TRANSPORT_PROTOCOL_SETTING_RESPONSE = "GPS_SECONDARY_IP_DESTINATION_TRANSPORT_PROTOCOL_SETTING_RESPONSE";

	/**
	 * REQEST: [2712004TTI II1] where : The II text string = the new TAIP initialization string, but, ending in
	 * any single or double digit characters after the initilization string. This ID is in addition to the
	 * Standard ID. The ID is specific to an individual customer who is requesting a custom TAIP
	 * initialization string. You must provide a CR, LF, or CRLF for the request of this setting.
	 */
	public static final String GPS_TAIP_INITIALIZATION_STRING_SETTING_REQUEST = "GPS_TAIP_INITIALIZATION_STRING_SETTING_REQUEST";

	/**
	 * RESPONSE: [-]
	 */
	public static final String GPS_TAIP_INITIALIZATION_STRING_SETTING_RESPONSE = "GPS_TAIP_INITIALIZATION_STRING_SETTING_RESPONSE";

	/*
	 * String is to: XXXXXX = NMEA 0183 Messages II sends to the serial port. Included at the end of this
	 * string: After the initialization string, double-digit in length: II0 How do you configure the II when
	 * you are sending the NMEA-0183 protocol with the GPS Communications Protocol? Request: 2712004TH6301 NMEA
	 * 0183 Garmin 46-76-RS232 Reply: <CR LF> <NULL> $PGRMI,,,,,,,,<CR> <CR LF> <CR> <LF> <NULL> $PGRMO,,,*<CR>
	 * <CR LF> $GPRMC,,V,,,,,,,,,,N*53<CR> <CR LF> $GPRMB,V,,,,,,,,,,,,V*71<CR> <CR LF> $GPGGA,,,,,,0,,,,,,,,*66<CR>
	 * <CR LF> $GPGLL,,,,,,V,N*64<CR> <CR LF> $GPGSV,,,,*79<CR> <CR LF> $GPGSA,A,,,*32<CR> <CR LF>
	 * $GPVTG,,,,,,,,,N*30<CR> <CR LF> $GPWPL,,,,,,,*48<CR> <CR LF> $GPRTE,,,,*37<CR> <CR LF>
	 * $GPBOD,,T,,M,*47<CR> <CR LF> $GPXTE,,,,,,*6F<CR> <CR LF> $GPZDA,,0,0,,*4A<CR> <NULL> <CR LF> <NULL>
	 * $PGRMM,WGS84*06<CR> <NULL> <CR LF> <NULL> $PGRMZ,0,f,2*2E<CR> <NULL> <CR LF>
	 */
	public static final String GPS_NMEA_PACKET_CONFIGURATION_SETTING_REQUEST = "GPS_NMEA_PACKET_CONFIGURATION_SETTING_REQUEST";

	/**
	 * RESPONSE: [-]
	 */
	public static final String GPS_NMEA_PACKET_CONFIGURATION_SETTING_RESPONSE = "GPS_NMEA_PACKET_CONFIGURATION_SETTING_RESPONSE";

	/**
	 * REQUEST: [27120054TTI]
	 */
	public static final String GPS_TAIP_INITIALIZATION_STRING_INFO_REQUEST = "GPS_TAIP_INITIALIZATION_STRING_INFO_REQUEST";

	/**
	 * RESPONSE: [!XXXXXX=NMEA 0183 Messages II sends to the serial port. Included with this message: After the
	 * initialization string, two digits in length: II0 =NMEA 0183 Messages II sends to the serial port. After
	 * the initialzation string, one digit in length : II1] End the sring with <CR><LF>]
	 */
	public static final String GPS_TAIP_INITIALIZATION_STRING_INFO_RESPONSE = "GPS_TAIP_INITIALIZATION_STRING_INFO_RESPONSE";

	/**
	 * REQUEST: [27120054TTS]
	 */
	public static final String GPS_NMEA_PACKET_CONFIGURATION_INFO_REQUEST = "GPS_NMEA_PACKET_CONFIGURATION_INFO_REQUEST";

	/**
	 * RESPONSE: [XXXXXX] Where: 1 = GGA fix data 2 = GLL Geographical Position - Latitude/ 3 = GSA DOP and
	 * active satellites. 4 = GSV GPS Satellite in view 5 = RMC Recommended minimum specific GPS data 6 = VTG
	 * Course Over Ground and Ground Speed 7 = ZDA Time and Date 8 = WPL GPS Waypoint Location 9 = RTE Routes:
	 * fixes defining a route, or a list of waypoint names defining a route. a = BOD Bearing - waypoint to
	 * waypoint b = XTE Cross-Track Error.
	 */
	public static final String GPS_NMEA_PACKET_CONFIGURATION_INFO_RESPONSE = "GPS_NMEA_PACKET_CONFIGURATION_INFO_RESPONSE";
	
	// --------------------------------------------------------------------------------
	// Connection Profile API
	
	
	/**
	 * REQUEST: [2712004TCI C] 
	 */
	public static final String CONNECTION_PROFILE_NUMBER_INFO_REQUEST = "CONNECTION_PROFILE_NUMBER_INFO_REQUEST";

	/**
	 * RESPONSE: [xx] 0 - 16
	 */
	public static final String CONNECTION_PROFILE_NUMBER_INFO_RESPONSE = "CONNECTION_PROFILE_NUMBER_INFO_RESPONSE";

	
	/**
	 * REQUEST: 2712004TCI: C0
	 */
	public static final String CONNECTION_PROFILE_NUMBER_SETTING_REQUEST = "CONNECTION_PROFILE_NUMBER_SETTING_REQUEST";

	/**
	 * RESPONSE: [-]
	 */
	public static final String CONNECTION_PROFILE_NUMBER_SETTING_RESPONSE = "CONNECTION_PROFILE_NUMBER_SETTING_RESPONSE";

	
	

	/**
	 * REQUEST: 2712004TCU
	 */
	public static final String CONNECTION_PROFILE_USER_NAME_INFO_REQUEST = "CONNECTION_PROFILE_USER_NAME_INFO_REQUEST";

	/**
	 * RESPONSE: [#] 0 - 5 characters (if 5 characters, NULL is not forwarded by modem
	 */
	public static final String CONNECTION_PROFILE_USER_NAME_INFO_RESPONSE = "CONNECTION_PROFILE_USER_NAME_INFO_RESPONSE";

	/**
	 * REQUEST: 2712004TCUX1X2...Xn
	 */
	public static final String CONNECTION_PROFILE_USER_NAME_SETTING_REQUEST = "CONNECTION_PROFILE_USER_NAME_SETTING_REQUEST";

	/**
	 * RESPONSE: [-]
	 */
	public static final String CONNECTION_PROFILE_USER_NAME_SETTING_RESPONSE = "CONNECTION_PROFILE_USER_NAME_SETTING_RESPONSE";

	
	
	

	/**
	 * REQUEST: 2712004TCP
	 */
	public static final String CONNECTION_PROFILE_PASSWORD_INFO_REQUEST = "CONNECTION_PROFILE_PASSWORD_INFO_REQUEST";

	/**
	 * RESPONSE: [#] 0 - 20 characters (if 20 characters, NULL is not forwarded by modem)
	 */
	public static final String CONNECTION_PROFILE_PASSWORD_INFO_RESPONSE = "CONNECTION_PROFILE_PASSWORD_INFO_RESPONSE";

	/**
	 * REQUEST: 2712004TCPX1X2...Xn
	 */
	public static final String CONNECTION_PROFILE_PASSWORD_SETTING_REQUEST = "CONNECTION_PROFILE_PASSWORD_SETTING_REQUEST";

	/**
	 * RESPONSE: [-]
	 */
	public static final String CONNECTION_PROFILE_PASSWORD_SETTING_RESPONSE = "CONNECTION_PROFILE_PASSWORD_SETTING_RESPONSE";
	

	/**
	 * REQUEST: 2712004TCD
	 */
	public static final String CONNECTION_PROFILE_DIAL_STRING_INFO_REQUEST = "CONNECTION_PROFILE_DIAL_STRING_INFO_REQUEST";

	/**
	 * RESPONSE: [#] 5 - 64 characters (if 64 characters, NULL is not forwarded by modem)
	 */
	public static final String CONNECTION_PROFILE_DIAL_STRING_INFO_RESPONSE = "CONNECTION_PROFILE_DIAL_STRING_INFO_RESPONSE";

	/**
	 * REQUEST: 2712004TCDX1X2...Xn
	 */
	public static final String CONNECTION_PROFILE_DIAL_STRING_SETTING_REQUEST = "CONNECTION_PROFILE_DIAL_STRING_SETTING_REQUEST";

	/**
	 * RESPONSE: [-]
	 */
	public static final String CONNECTION_PROFILE_DIAL_STRING_SETTING_RESPONSE = "CONNECTION_PROFILE_DIAL_STRING_SETTING_RESPONSE";

	
	
	
	
	/**
	 * REQUEST: 2712004TCT
	 */
	public static final String CONNECTION_PROFILE_INITIATION_INFO_REQUEST = "CONNECTION_PROFILE_INITIATION_INFO_REQUEST";

	/**
	 * RESPONSE: [#] 0 = Command 1 = Ring
	 */
	public static final String CONNECTION_PROFILE_INITIATION_INFO_RESPONSE = "CONNECTION_PROFILE_INITIATION_INFO_RESPONSE";

	/**
	 * The value spells out the constant's own name, so it is a command ID for lookup, not the text
	 * sent to the modem, and it must stay distinct from every other ID here. It pairs with
	 * CONNECTION_PROFILE_INITIATION_SETTING_RESPONSE below, which, like the other setting
	 * responses, is documented as returning no data [-]. The info response above reports the
	 * current setting as 0 = Command or 1 = Ring.
	 */
	public static final String CONNECTION_PROFILE_INITIATION_SETTING_REQUEST = "CONNECTION_PROFILE_INITIATION_SETTING_REQUEST";

	/**
	 * RESPONSE: [-]
	 */
	public static final String CONNECTION_PROFILE_INITIATION_SETTING_RESPONSE = "CONNECTION_PROFILE_INITIATION_SETTING_RESPONSE";	
	
	
	/**
	 * REQUEST: 2712004TCF
	 */
	public static final String CONNECTION_PROFILE_INITIATION_FREQUENCY_INFO_REQUEST = "CONNECTION_PROFILE_INITIATION_FREQUENCY_INFO_REQUEST";

	/**
	 * RESPONSE: [##] (0-99 minutes)
	 */
	public static final String CONNECTION_PROFILE_INITIATION_FREQUENCY_INFO_RESPONSE = "CONNECTION_PROFILE_INITIATION_FREQUENCY_INFO_RESPONSE";

	/**
	 * REQUEST: 2712004TCFX1X2
	 */
	public static final String CONNECTION_PROFILE_INITIATION_FREQUENCY_SETTING_REQUEST = "CONNECTION_PROFILE_INITIATION_FREQUENCY_SETTING_REQUEST";

	/**
	 * RESPONSE: [-]
	 */
	public static final String CONNECTION_PROFILE_INITIATION_FREQUENCY_SETTING_RESPONSE = "CONNECTION_PROFILE_INITIATION_FREQUENCY_SETTING_RESPONSE";	
	
	
	/**
	 * REQUEST: 2712004TCA
	 */
	public static final String CONNECTION_PROFILE_NUMBER_FOR_INITIALIZATION_STRING_INFO_REQUEST = "CONNECTION_PROFILE_NUMBER_FOR_INITIALIZATION_STRING_INFO_REQUEST";

	/**
	 * RESPONSE: [xx] Where xx = a 1-4 digit ASCII number 00-7F 00-3F = does not have an initialization
	 * (00-3F), 01= #0 (Profile Number). The limits for 00-3F and 40-7F are 02-3E = number. The limits for
	 * #0-#4 are 40-4E = #0-#4, 40 = #0 , 41=#1...4E=#4)
	 */
	public static final String CONNECTION_PROFILE_NUMBER_FOR_INITIALIZATION_STRING_INFO_RESPONSE = "CONNECTION_PROFILE_NUMBER_FOR_INITIALIZATION_STRING_INFO_RESPONSE";	
	
	
	/**
	 * REQUEST: 2712004TCA00
	 */
	public static final String CONNECTION_PROFILE_NUMBER_FOR_INITIALIZATION_STRING_SETTING_REQUEST = "CONNECTION_PROFILE_NUMBER_FOR_INITIALIZATION_STRING_SETTING_REQUEST";

	/**
	 * RESPONSE: [-]
	 */
	public static final String CONNECTION_PROFILE_NUMBER_FOR_INITIALIZATION_STRING_SETTING_RESPONSE = "CONNECTION_PROFILE_NUMBER_FOR_INITIALIZATION_STRING_SETTING_RESPONSE";	
	
	
	/**
	 * REQUEST: 2712004TCB00
	 */
	public static final String CONNECTION_PROFILE_INITIALIZATION_STRING_INFO_REQUEST = "CONNECTION_PROFILE_INITIALIZATION_STRING_INFO_REQUEST";

	/**
	 * RESPONSE: [X1X2X3...Xn]- Returns an ASCII initialization string if the profile number contains a user
	 * defined number, but, shows nothing if no data exists in the initialization string.
	 */
	public static final String CONNECTION_PROFILE_INITIALIZATION_STRING_INFO_RESPONSE = "CONNECTION_PROFILE_INITIALIZATION_STRING_INFO_RESPONSE";	
	
	
	
	/**
	 * REQUEST: 2712004TCBX1X2X3...Xn
	 */
	public static final String CONNECTION_PROFILE_INITIALIZATION_STRING_SETTING_REQUEST = "CONNECTION_PROFILE_INITIALIZATION_STRING_SETTING_REQUEST";

	/**
	 * RESPONSE: [-]
	 */
	public static final String CONNECTION_PROFILE_INITIALIZATION_STRING_SETTING_RESPONSE = "CONNECTION_PROFILE_INITIALIZATION_STRING_SETTING_RESPONSE";	
	
	
	
	/**
	 * REQUEST: 2712004TCO
	 */
	public static final String CONNECTION_PROFILE_PPP_PROTOCOL_INFO_REQUEST = "CONNECTION_PROFILE_PPP_PROTOCOL_INFO_REQUEST";

	/**
	 * RESPONSE: [#] 0 = disabled 1 = enabled
	 */
	public static final String CONNECTION_PROFILE_PPP_PROTOCOL_INFO_RESPONSE = "CONNECTION_PROFILE_PPP_PROTOCOL_INFO_RESPONSE";	
	
	
	
	/**
	 * REQUEST: 2712004TCOX
	 */
	public static final String CONNECTION_PROFILE_PPP_PROTOCOL_SETTING_REQUEST = "CONNECTION_PROFILE_PPP_PROTOCOL_SETTING_REQUEST";

	/**
	 * RESPONSE: [-]
	 */
	public static final String CONNECTION_PROFILE_PPP_PROTOCOL_SETTING_RESPONSE = "CONNECTION_PROFILE_PPP_PROTOCOL_SETTING_RESPONSE";		
	
	
	
	
	/**
	 * REQUEST: 2712004TC1
	 */
	public static final String CONNECTION_PROFILE_NUMBER_FOR_DNS_INFO_REQUEST = "CONNECTION_PROFILE_NUMBER_FOR_DNS_INFO_REQUEST";

	/**
	 * RESPONSE: [xx] Where xx = a 1-4 digit HEX ASCII number 00-7F 00-3F = Auto (00-3F), 01= #0 (Profile
	 * Number). The limits for 00-3F and 40-7F are 02-3E = number. The limits for #0-#4 are 40-4E = #0-#4, 40 =
	 * #0 , 41=#1...4E=#4) <ENTER>
	 */
	public static final String CONNECTION_PROFILE_NUMBER_FOR_DNS_INFO_RESPONSE = "CONNECTION_PROFILE_NUMBER_FOR_DNS_INFO_RESPONSE";		
	
	
	
	/**
	 * REQUEST: 2712004TC1XX
	 */
	public static final String CONNECTION_PROFILE_NUMBER_FOR_DNS_SETTING_REQUEST = "CONNECTION_PROFILE_NUMBER_FOR_DNS_SETTING_REQUEST";

	/**
	 * RESPONSE: [-]
	 */
	public static final String CONNECTION_PROFILE_NUMBER_FOR_DNS_SETTING_RESPONSE = "CONNECTION_PROFILE_NUMBER_FOR_DNS_SETTING_RESPONSE";		
	
	
	/**
	 * REQUEST: 2712004TC1XX
	 */
	public static final String CONNECTION_PROFILE_PREFERRED_DNS_INFO_REQUEST = "CONNECTION_PROFILE_PREFERRED_DNS_INFO_REQUEST";
	
}
