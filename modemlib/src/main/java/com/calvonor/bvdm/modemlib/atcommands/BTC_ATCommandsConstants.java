package com.calvonor.bvdm.modemlib.atcommands;

import com.calvonor.bvdm.modemlib.modemutils.BTC_SupportedModemInfo;
import com.calvonor.bvdm.modemlib.modemutils.BTC_SupportedModemsInfoContainer;
import com.calvonor.bvdm.utils.BTC_ParametersContainer;

/**
 * String constants that name AT command request and response types.
 */
public class BTC_ATCommandsConstants
{
    // Network technologies
    public static final String GPRS = "GPRS";
    /**
     * These two values name network technologies, unlike every other constant in this class, which
     * names a request or response type.
     */
    public static final String CDMA = "CDMA";

    //Read ESN info
    public static final String  ESN_INFO_REQUEST = "ESN_INFO_REQUEST"; //ESN reading
    /**
     * Each REQUEST constant is followed directly by the RESPONSE constant with the same stem, so
     * new types should be added as such a pair.
     */
    public static final String  ESN_INFO_RESPONSE = "ESN_INFO_RESPONSE"; //Response ESN info.

    /**
     * These are compile-time String constants, so Java copies their values into every class that
     * uses them, and a changed value reaches those classes only after they are recompiled.
     */
    public static final String  NAME_INFO_REQUEST = "NAME_INFO_REQUEST";
    public static final String  NAME_INFO_RESPONSE = "NAME_INFO_RESPONSE";

    /**
     * Every value in this class is distinct, and a new constant must not reuse an existing value,
     * or two types would be indistinguishable when matched by value.
     */
    public static final String  NAME_SETTING_REQUEST = "NAME_SETTING_REQUEST";
    public static final String  NAME_SETTING_RESPONSE = "NAME_SETTING_RESPONSE";

    public static final String  MODEL_INFO_REQUEST = "MODEL_INFO_REQUEST";
    public static final String MODEL_INFO_RESPONSE = "MODEL_INFO_RESPONSE";

    public static final String PHONE_NUMBER_INFO_REQUEST = "PHONE_NUMBER_INFO_REQUEST";
    public static final String PHONE_NUMBER_INFO_RESPONSE = "PHONE_NUMBER_INFO_RESPONSE";

    public static final String CARRIER_INFO_REQUEST = "CARRIER_INFO_REQUEST";
    public static final String CARRIER_INFO_RESPONSE = "CARRIER_INFO_RESPONSE";

    public static final String  LAN_MAC_REQUEST = "LAN_MAC_REQUEST";
    public static final String  LAN_MAC_RESPONSE = "LAN_MAC_RESPONSE";

    public static final String  LAN_IP_INFO_REQUEST = "LAN_IP_INFO_REQUEST";
    public static final String  LAN_IP_INFO_RESPONSE = "LAN_IP_INFO_RESPONSE";

    // WAN Info
    public static final String  WAN_IP_INFO_REQUEST = "WAN_IP_INFO_REQUEST";
    public static final String  WAN_IP_INFO_RESPONSE = "WAN_IP_INFO_RESPONSE";

    public static final String  SIM_CARD_INFO_REQUEST = "SIM_CARD_INFO_REQUEST";
    public static final String  SIM_CARD_INFO_RESPONSE = "SIM_CARD_INFO_RESPONSE";

    public static final String SERVICE_TCP_PORT_REQUEST = "SERVICE_TCP_PORT_REQUEST";
    public static final String SERVICE_TCP_PORT_RESPONSE = "SERVICE_TCP_PORT_RESPONSE";

    public static final String SERVICE_TYPE_INFO_REQUEST = "SERVICE_TYPE_INFO_REQUEST";
    public static final String SERVICE_TYPE_INFO_RESPONSE = "SERVICE_TYPE_INFO_RESPONSE";

    public static final String SIGNAL_STRENGTH_INFO_REQUEST = "SIGNAL_STRENGTH_INFO_REQUEST";
    public static final String SIGNAL_STRENGTH_INFO_RESPONSE = "SIGNAL_STRENGTH_INFO_RESPONSE";

    public static final String SERVICE_AVAILABILITY_INFO_REQUEST = "SERVICE_AVAILABILITY_INFO_REQUEST";
    public static final String SERVICE_AVAILABILITY_INFO_RESPONSE = "SERVICE_AVAILABILITY_INFO_RESPONSE";

    public static final String NETWORK_ID_INFO_REQUEST = "NETWORK_ID_INFO_REQUEST";
    public static final String NETWORK_ID_INFO_RESPONSE = "NETWORK_ID_INFO_RESPONSE";

    public static final String NETWORK_TIME_INFO_REQUEST = "NETWORK_TIME_INFO_REQUEST";
    public static final String NETWORK_TIME_INFO_RESPONSE = "NETWORK_TIME_INFO_RESPONSE";

    public static final String NETWORK_DATE_INFO_REQUEST = "NETWORK_DATE_INFO_REQUEST";
    public static final String NETWORK_DATE_INFO_RESPONSE = "NETWORK_DATE_INFO_RESPONSE";

    public static final String SYSTEM_ID_INFO_REQUEST = "SYSTEM_ID_INFO_REQUEST";
    public static final String SYSTEM_ID_INFO_RESPONSE = "SYSTEM_ID_INFO_RESPONSE";

    public static final String BASE_STATION_ID_INFO_REQUEST = "BASE_STATION_ID_INFO_REQUEST";
    public static final String BASE_STATION_ID_INFO_RESPONSE = "BASE_STATION_ID_INFO_RESPONSE";

    public static final String FRAME_ERROR_RATE_INFO_REQUEST = "FRAME_ERROR_RATE_INFO_REQUEST";
    public static final String FRAME_ERROR_RATE_INFO_RESPONSE = "FRAME_ERROR_RATE_INFO_RESPONSE";

    public static final String SLOT_CYCLE_INFO_REQUEST = "SLOT_CYCLE_INFO_REQUEST";
    public static final String SLOT_CYCLE_INFO_RESPONSE = "SLOT_CYCLE_INFO_RESPONSE";

    public static final String PN_OFFSET_INFO_REQUEST = "PN_OFFSET_INFO_REQUEST";
    public static final String PN_OFFSET_INFO_RESPONSE = "PN_OFFSET_INFO_RESPONSE";

    public static final String REGISTRATION_STATUS_INFO_REQUEST = "REGISTRATION_STATUS_INFO_REQUEST";
    public static final String REGISTRATION_STATUS_INFO_RESPONSE = "REGISTRATION_STATUS_INFO_RESPONSE";

    public static final String RF_STATUS_INFO_REQUEST = "RF_STATUS_INFO_REQUEST";
    public static final String RF_STATUS_INFO_RESPONSE = "RF_STATUS_INFO_RESPONSE";

    public static final String MCC_INFO_REQUEST = "MCC_INFO_REQUEST";
    public static final String MCC_INFO_RESPONSE = "MCC_INFO_RESPONSE";

    public static final String MNC_INFO_REQUEST = "MNC_INFO_REQUEST";
    public static final String MNC_INFO_RESPONSE = "MNC_INFO_RESPONSE";

    public static final String LAC_INFO_REQUEST = "LAC_INFO_REQUEST";
    public static final String LAC_INFO_RESPONSE = "LAC_INFO_RESPONSE";

    public static final String CI_INFO_REQUEST = "CI_INFO_REQUEST";
    public static final String CI_INFO_RESPONSE = "CI_INFO_RESPONSE";

    public static final String BSIC_INFO_REQUEST = "BSIC_INFO_REQUEST";
    public static final String BSIC_INFO_RESPONSE = "BSIC_INFO_RESPONSE";

    public static final String BCCH_FREQ_ABSOLUTE_INFO_REQUEST = "BCCH_FREQ_ABSOLUTE_INFO_REQUEST";
    public static final String BCCH_FREQ_ABSOLUTE_INFO_RESPONSE = "BCCH_FREQ_ABSOLUTE_INFO_RESPONSE";

    public static final String RX_LEV_INFO_REQUEST = "RX_LEV_INFO_REQUEST";
    public static final String RX_LEV_INFO_RESPONSE = "RX_LEV_INFO_RESPONSE";

    public static final String RX_LEV_FULL_INFO_REQUEST = "RX_LEV_FULL_INFO_REQUEST";
    public static final String RX_LEV_FULL_INFO_RESPONSE = "RX_LEV_FULL_INFO_RESPONSE";

    public static final String RX_LEV_SUB_INFO_REQUEST = "RX_LEV_SUB_INFO_REQUEST";
    public static final String RX_LEV_SUB_INFO_RESPONSE = "RX_LEV_SUB_INFO_RESPONSE";

    public static final String RX_QUAL_INFO_REQUEST = "RX_QUAL_INFO_REQUEST";
    public static final String RX_QUAL_INFO_RESPONSE = "RX_QUAL_INFO_RESPONSE";

    public static final String RX_QUAL_FULL_INFO_REQUEST = "RX_QUAL_FULL_INFO_REQUEST";
    public static final String RX_QUAL_FULL_INFO_RESPONSE = "RX_QUAL_FULL_INFO_RESPONSE";

    public static final String RX_QUAL_SUB_INFO_REQUEST = "RX_QUAL_SUB_INFO_REQUEST";
    public static final String RX_QUAL_SUB_INFO_RESPONSE = "RX_QUAL_SUB_INFO_RESPONSE";

    public static final String IDLE_TS_INFO_REQUEST = "IDLE_TS_INFO_REQUEST";
    public static final String IDLE_TS_INFO_RESPONSE = "IDLE_TS_INFO_RESPONSE";




// IP Manager

    public static final String IP_MANAGER_IP_REGISTRATION_INFO_REQUEST = "IP_MANAGER_IP_REGISTRATION_INFO_REQUEST";
    /**
     * Each IP Manager item has an INFO pair followed by a SETTING pair.
     */
    public static final String IP_MANAGER_IP_REGISTRATION_INFO_RESPONSE = "IP_MANAGER_IP_REGISTRATION_INFO_RESPONSE";

    public static final String IP_MANAGER_IP_REGISTRATION_SETTING_REQUEST = "IP_MANAGER_IP_REGISTRATION_SETTING_REQUEST";
    public static final String IP_MANAGER_IP_REGISTRATION_SETTING_RESPONSE = "IP_MANAGER_IP_REGISTRATION_SETTING_RESPONSE";

    public static final String IP_MANAGER_IP_INFO_REQUEST = "IP_MANAGER_IP_INFO_REQUEST";
    public static final String IP_MANAGER_IP_INFO_RESPONSE = "IP_MANAGER_IP_INFO_RESPONSE";

    public static final String IP_MANAGER_IP_SETTING_REQUEST = "IP_MANAGER_IP_SETTING_REQUEST";
    public static final String IP_MANAGER_IP_SETTING_RESPONS = "IP_MANAGER_IP_SETTING_RESPONSE";

    public static final String IP_MANAGER_PORT_INFO_REQUEST = "IP_MANAGER_PORT_INFO_REQUEST";
    public static final String IP_MANAGER_PORT_INFO_RESPONSE = "IP_MANAGER_PORT_INFO_RESPONSE";

    public static final String IP_MANAGER_PORT_SETTING_REQUEST = "IP_MANAGER_PORT_SETTING_REQUEST";
    public static final String IP_MANAGER_PORT_SETTING_RESPONSE = "IP_MANAGER_PORT_SETTING_RESPONSE";

    public static final String IP_MANAGER_PROTOCOL_INFO_REQUEST = "IP_MANAGER_PROTOCOL_INFO_REQUEST";
    public static final String IP_MANAGER_PROTOCOL_INFO_RESPONSE = "IP_MANAGER_PROTOCOL_INFO_RESPONSE";

    public static final String IP_MANAGER_PROTOCOL_SETTING_REQUEST = "IP_MANAGER_PROTOCOL_SETTING_REQUEST";
    public static final String IP_MANAGER_PROTOCOL_SETTING_RESPONSE = "IP_MANAGER_PROTOCOL_SETTING_RESPONSE";

    public static final String IP_MANAGER_TIMER_INFO_REQUEST = "IP_MANAGER_TIMER_INFO_REQUEST";
    public static final String IP_MANAGER_TIMER_INFO_RESPONSE = "IP_MANAGER_TIMER_INFO_RESPONSE";

    public static final String IP_MANAGER_TIMER_SETTING_REQUEST = "IP_MANAGER_TIMER_SETTING_REQUEST";
    public static final String IP_MANAGER_TIMER_SETTING_RESPONSE = "IP_MANAGER_TIMER_SETTING_RESPONSE";

    // Firmwere Version info

    public static final String FIRMWARE_VERSION_INFO_REQUEST = "FIRMWARE_VERSION_INFO_REQUEST";
    public static final String FIRMWARE_VERSION_INFO_RESPONSE = "FIRMWARE_VERSION_INFO_RESPONSE";

    // Firmware upgrade
    public static final String FIRMWARE_UPGRADE_INFO_REQUEST = "FIRMWARE_UPGRADE_INFO_REQUEST";
    public static final String FIRMWARE_UPGRADE_INFO_RESPONSE = "FIRMWARE_UPGRADE_INFO_RESPONSE";

    public static final String FIRMWARE_UPGRADE_SETING_REQUEST = "FIRMWARE_UPGRADE_SETING_REQUEST";
    public static final String FIRMWARE_UPGRADE_SETTING_RESPONSE = "FIRMWARE_UPGRADE_SETTING_RESPONSE";

    // Serial Port

    public static final String  SERIAL_PORT_SPEED_INFO_REQUEST = "SERIAL_PORT_SPEED_INFO_REQUEST";
    /**
     * The serial port items follow the same order, with an INFO pair first and then a SETTING pair
     * for each item.
     */
    public static final String  SERIAL_PORT_SPEED_INFO_RESPONSE = "SERIAL_PORT_SPEED_INFO_RESPONSE";

    public static final String  SERIAL_PORT_SPEED_SETTING_REQUEST = "SERIAL_PORT_SPEED_SETTING_REQUEST";
    public static final String  SERIAL_PORT_SPEED_SETTING_RESPONSE = "SERIAL_PORT_SPEED_SETTING_RESPONSE";

    public static final String  SERIAL_PORT_PARITY_INFO_REQUEST = "SERIAL_PORT_PARITY_INFO_REQUEST";
    public static final String  SERIAL_PORT_PARITY_INFO_RESPONSE = "SERIAL_PORT_PARITY_INFO_RESPONSE";

    public static final String  SERIAL_PORT_PARITY_SETTING_REQUEST = "SERIAL_PORT_PARITY_SETTING_REQUEST";
    public static final String  SERIAL_PORT_PARITY_SETTING_RESPONSE = "SERIAL_PORT_PARITY_SETTING_RESPONSE";

    public static final String  SERIAL_PORT_DATA_FRAME_INFO_REQUEST = "SERIAL_PORT_DATA_FRAME_INFO_REQUEST";
    public static final String  SERIAL_PORT_DATA_FRAME_INFO_RESPONSE = "SERIAL_PORT_DATA_FRAME_INFO_RESPONSE";

    public static final String  SERIAL_PORT_DATA_FRAME_SETTING_REQUEST = "SERIAL_PORT_DATA_FRAME_SETTING_REQUEST";
    public static final String  SERIAL_PORT_DATA_FRAME_SETTING_RESPONSE = "SERIAL_PORT_DATA_FRAME_SETTING_RESPONSE";

    public static final String  SERIAL_PORT_STOP_BITS_INFO_REQUEST = "SRIAL_PORT_STOP_BITS_INFO_REQUEST";
    public static final String  SERIAL_PORT_STOP_BITS_INFO_RESPONSE = "SERIAL_PORT_STOP_BITS_INFO_RESPONSE";

    public static final String  SERIAL_PORT_STOP_BITS_SETTING_REQUEST = "SERIAL_PORT_STOP_BITS_SETTING_REQUEST";
    public static final String  SERIAL_PORT_STOP_BITS_SETTING_RESPONSE = "SERIAL_PORT_STOP_BITS_SETTING_RESPONSE";

    public static final String  SERIAL_PORT_FLOW_CONTROL_TX_INFO_REQUEST = "SERIAL_PORT_FLOW_CONTROL_TX_INFO_REQUEST";
    public static final String  SERIAL_PORT_FLOW_CONTROL_TX_INFO_RESPONSE = "SERIAL_PORT_FLOW_CONTROL_TX_INFO_RESPONSE";

    public static final String  SERIAL_PORT_FLOW_CONTROL_TX_SETTING_REQUEST = "SERIAL_PORT_FLOW_CONTROL_TX_SETTING_REQUEST";
    public static final String  SERIAL_PORT_FLOW_CONTROL_TX_SETTING_RESPONSE = "SERIAL_PORT_FLOW_CONTROL_TX_SETTING_RESPONSE";

    public static final String  SERIAL_PORT_FLOW_CONTROL_RX_INFO_REQUEST = "SERIAL_PORT_FLOW_CONTROL_RX_INFO_REQUEST";
    public static final String  SERIAL_PORT_FLOW_CONTROL_RX_INFO_RESPONSE = "SERIAL_PORT_FLOW_CONTROL_RX_INFO_RESPONSE";

    public static final String  SERIAL_PORT_FLOW_CONTROL_RX_SETTING_REQUEST = "SERIAL_PORT_FLOW_CONTROL_RX_SETTING_REQUEST";
    public static final String  SERIAL_PORT_FLOW_CONTROL_RX_SETTING_RESPONSE = "SERIAL_PORT_FLOW_CONTROL_RX_SETTING_RESPONSE";

    public static final String  SERIAL_PORT_SLEEP_MODE_INFO_REQUEST = "SERIAL_PORT_SLEEP_MODE_INFO_REQUEST";
    public static final String  SERIAL_PORT_SLEEP_MODE_INFO_RESPONSE = "SERIAL_PORT_SLEEP_MODE_INFO_RESPONSE";

    public static final String  SERIAL_PORT_SLEEP_MODE_SETTING_REQUEST = "SERIAL_PORT_SLEEP_MODE_SETTING_REQUEST";
    public static final String  SERIAL_PORT_SLEEP_MODE_SETTING_RESPONSE = "SERIAL_PORT_SLEEP_MODE_SETTING_RESPONSE";

    public static final String  SERIAL_PORT_DTR_SIGNAL_INFO_REQUEST = "SERIAL_PORT_DTR_SIGNAL_INFO_REQUEST";
    public static final String  SERIAL_PORT_DTR_SIGNAL_INFO_RESPONSE = "SERIAL_PORT_DTR_SIGNAL_INFO_RESPONSE";

    public static final String  SERIAL_PORT_DTR_SIGNAL_SETTING_REQUEST = "SERIAL_PORT_DTR_SIGNAL_SETTING_REQUEST";
    public static final String  SERIAL_PORT_DTR_SIGNAL_SETTING_RESPONSE = "SERIAL_PORT_DTR_SIGNAL_SETTING_RESPONSE";

    public static final String  SERIAL_PORT_QUIET_MODE_INFO_REQUEST = "SERIAL_PORT_QUIET_MODE_INFO_REQUEST";
    public static final String  SERIAL_PORT_QUIET_MODE_INFO_RESPONSE = "SERIAL_PORT_QUIET_MODE_INFO_RESPONSE";

    public static final String  SERIAL_PORT_QUIET_MODE_SETTING_REQUEST = "SERIAL_PORT_QUIET_MODE_SETTING_REQUEST";
    public static final String  SERIAL_PORT_QUIET_MODE_SETTING_RESPONSE = "SERIAL_PORT_QUIET_MODE_SETTING_RESPONSE";

    public static final String  INITIALIZATION_STRING_INFO_REQUEST = "INITIALIZATION_STRING_INFO_REQUEST";
    public static final String  INITIALIZATION_STRING_INFO_RESPONSE = "INITIALIZATION_STRING_INFO_RESPONSE";

    public static final String  INITIALIZATION_STRING_SETTING_REQUEST = "INITIALIZATION_STRING_SETTING_REQUEST";
    public static final String  INITIALIZATION_STRING_SETTING_RESPONSE = "INITIALIZATION_STRING_SETTING_RESPONSE";

    public static final String OPERATION_MODE_INFO_REQUEST = "OPERATION_MODE_INFO_REQUEST";
    public static final String OPERATION_MODE_INFO_RESPONSE = "OPERATION_MODE_INFO_RESPONSE";

    public static final String OPERATION_MODE_SETTING_REQUEST = "OPERATION_MODE_SETTING_REQUEST";
    public static final String OPERATION_MODE_SETTING_RESPONSE = "OPERATION_MODE_SETTING_RESPONSE";

    /**
     * Destination 1 has a pair for the whole destination and separate pairs for its IP, port and
     * transport protocol, and destination 2 repeats the same four.
     */
    public static final String SERIAL_IP_DESTINATION_1_INFO_REQUEST = "SERIAL_IP_DESTINATION_1_INFO_REQUEST";
    public static final String SERIAL_IP_DESTINATION_1_INFO_RESPONSE = "SERIAL_IP_DESTINATION_1_INFO_RESPONSE";

    public static final String SERIAL_IP_DESTINATION_IP_DESTINATION_1_INFO_REQUEST = "SERIAL_IP_DESTINATION_IP_DESTINATION_1_INFO_REQUEST";
    public static final String SERIAL_IP_DESTINATION_IP_DESTINATION_1_INFO_RESPONSE = "SERIAL_IP_DESTINATION_IP_DESTINATION_1_INFO_RESPONSE";

    public static final String SERIAL_IP_DESTINATION_PORT_DESTINATION_1_INFO_REQUEST = "SERIAL_IP_DESTINATION_PORT_DESTINATION_1_INFO_REQUEST";
    public static final String SERIAL_IP_DESTINATION_PORT_DESTINATION_1_INFO_RESPONSE = "SERIAL_IP_DESTINATION_PORT_DESTINATION_1_INFO_RESPONSE";

    public static final String SERIAL_IP_TRANSPORT_PROTOCOL_DESTINATION_1_INFO_REQUEST = "SERIAL_IP_TRANSPORT_PROTOCOL_DESTINATION_1_INFO_REQUEST";
    public static final String SERIAL_IP_TRANSPORT_PROTOCOL_DESTINATION_1_INFO_RESPONSE = "SERIAL_IP_TRANSPORT_PROTOCOL_DESTINATION_1_INFO_RESPONSE";

    public static final String SERIAL_IP_DESTINATION_2_INFO_REQUEST = "SERIAL_IP_DESTINATION_2_INFO_REQUEST";
    public static final String SERIAL_IP_DESTINATION_2_INFO_RESPONSE = "SERIAL_IP_DESTINATION_2_INFO_RESPONSE";

    public static final String SERIAL_IP_DESTINATION_IP_DESTINATION_2_INFO_REQUEST = "SERIAL_IP_DESTINATION_IP_DESTINATION_2_INFO_REQUEST";
    public static final String SERIAL_IP_DESTINATION_IP_DESTINATION_2_INFO_RESPONSE = "SERIAL_IP_DESTINATION_IP_DESTINATION_2_INFO_RESPONSE";

    public static final String SERIAL_IP_DESTINATION_PORT_DESTINATION_2_INFO_REQUEST = "SERIAL_IP_DESTINATION_PORT_DESTINATION_2_INFO_REQUEST";
    public static final String SERIAL_IP_DESTINATION_PORT_DESTINATION_2_INFO_RESPONSE = "SERIAL_IP_DESTINATION_PORT_DESTINATION_2_INFO_RESPONSE";

    public static final String SERIAL_IP_TRANSPORT_PROTOCOL_DESTINATION_2_INFO_REQUEST = "SERIAL_IP_TRANSPORT_PROTOCOL_DESTINATION_2_INFO_REQUEST";
    public static final String SERIAL_IP_TRANSPORT_PROTOCOL_DESTINATION_2_INFO_RESPONSE = "SERIAL_IP_TRANSPORT_PROTOCOL_DESTINATION_2_INFO_RESPONSE";

    /**
     * This is the only setting pair for serial IP destinations and carries no destination number,
     * unlike the per-destination info pairs above.
     */
    public static final String SERIAL_IP_DESTINATION_SETTING_REQUEST = "SERIAL_IP_DESTINATION_SETTING_REQUEST";
    public static final String SERIAL_IP_DESTINATION_SETTING_RESPONSE = "SERIAL_IP_DESTINATION_SETTING_RESPONSE";



// Modem AT command IDs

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
	
/**
 * Holds the AT command tag names and loads the AT command file that matches a modem model. Each
 * tag's string value equals its constant name, so the names can be passed straight to
 * getATCommandValue as lookup keys.
 */
	
	//Available AT Command names
	public static final String USB_INDEX_INFO_RESPONSE = "USB_INDEX_INFO_RESPONSE";
	public static final String USB_INDEX_SETTING_REQUEST = "USB_INDEX_SETTING_REQUEST";
	public static final String USB_INDEX_SETTING_RESPONSE = "USB_INDEX_SETTING_RESPONSE";
	
	public static final String USB_MODEM_IP_ADDRESS_INFO_REQUEST = "USB_MODEM_IP_ADDRESS_INFO_REQUEST";
	public static final String USB_MODEM_IP_ADDRESS_INFO_RESPONSE = "USB_MODEM_IP_ADDRESS_INFO_RESPONSE";
	public static final String USB_MODEM_IP_ADDRESS_SETTING_REQUEST = "USB_MODEM_IP_ADDRESS_SETTING_REQUEST";
	public static final String USB_MODEM_IP_ADDRESS_SETTING_RESPONSE = "USB_MODEM_IP_ADDRESS_SETTING_RESPONSE";
	
	public static final String USB_HOST_IP_ADDRESS_INFO_REQUEST = "USB_HOST_IP_ADDRESS_INFO_REQUEST";
	public static final String USB_HOST_IP_ADDRESS_INFO_RESPONSE = "USB_HOST_IP_ADDRESS_INFO_RESPONSE";
	public static final String USB_HOST_IP_ADDRESS_SETTING_REQUEST = "USB_HOST_IP_ADDRESS_SETTING_REQUEST";
	public static final String USB_HOST_IP_ADDRESS_SETTING_RESPONSE = "USB_HOST_IP_ADDRESS_SETTING_RESPONSE";
	
	public static final String USB_SUBNET_MASK_INFO_REQUEST = "USB_SUBNET_MASK_INFO_REQUEST";
	public static final String USB_SUBNET_MASK_INFO_RESPONSE = "USB_SUBNET_MASK_INFO_RESPONSE";
	public static final String USB_SUBNET_MASK_SETTING_REQUEST = "USB_SUBNET_MASK_SETTING_REQUEST";
	public static final String USB_SUBNET_MASK_SETTING_RESPONSE = "USB_SUBNET_MASK_SETTING_RESPONSE";
	
	public static final String MANUAL_WAN_CONNECTION_IN_ON_DEMAND_SETTING_REQUEST = "MANUAL_WAN_CONNECTION_IN_ON_DEMAND_SETTING_REQUEST";
	public static final String MANUAL_WAN_CONNECTION_IN_ON_DEMAND_SETTING_RESPONSE = "MANUAL_WAN_CONNECTION_IN_ON_DEMAND_SETTING_RESPONSE";
	
	public static final String PASS_THROUGH_OVER_IP_DESTINATION_INFO_REQUEST = "PASS_THROUGH_OVER_IP_DESTINATION_INFO_REQUEST";
	public static final String PASS_THROUGH_OVER_IP_DESTINATION_INFO_RESPONSE = "PASS_THROUGH_OVER_IP_DESTINATION_INFO_RESPONSE";
	public static final String PASS_THROUGH_OVER_IP_DESTINATION_SETTING_REQUEST = "PASS_THROUGH_OVER_IP_DESTINATION_SETTING_REQUEST";
	public static final String PASS_THROUGH_OVER_IP_DESTINATION_SETTING_RESPONSE = "PASS_THROUGH_OVER_IP_DESTINATION_SETTING_RESPONSE";
	
	public static final String PASS_THROUGH_OVER_IP_ACTION_INFO_REQUEST = "PASS_THROUGH_OVER_IP_ACTION_INFO_REQUEST";
	public static final String PASS_THROUGH_OVER_IP_ACTION_INFO_RESPONSE = "PASS_THROUGH_OVER_IP_ACTION_INFO_RESPONSE";
	public static final String PASS_THROUGH_OVER_IP_ACTION_SETTING_REQUEST = "PASS_THROUGH_OVER_IP_ACTION_SETTING_REQUEST";
	public static final String PASS_THROUGH_OVER_IP_ACTION_SETTING_RESPONSE = "PASS_THROUGH_OVER_IP_ACTION_SETTING_RESPONSE";
	
	public static final String PASS_THROUGH_OVER_IP_PORT_INFO_REQUEST = "PASS_THROUGH_OVER_IP_PORT_INFO_REQUEST";
	public static final String PASS_THROUGH_OVER_IP_PORT_INFO_RESPONSE = "PASS_THROUGH_OVER_IP_PORT_INFO_RESPONSE";
	public static final String PASS_THROUGH_OVER_IP_PORT_SETTING_REQUEST = "PASS_THROUGH_OVER_IP_PORT_SETTING_REQUEST";
	public static final String PASS_THROUGH_OVER_IP_PORT_SETTING_RESPONSE = "PASS_THROUGH_OVER_IP_PORT_SETTING_RESPONSE";
	
	public static final String PASS_THROUGH_OVER_IP_SERVER_INACTIVITY_TIMER_INFO_REQUEST = "PASS_THROUGH_OVER_IP_SERVER_INACTIVITY_TIMER_INFO_REQUEST";
	public static final String PASS_THROUGH_OVER_IP_SERVER_INACTIVITY_TIMER_INFO_RESPONSE = "PASS_THROUGH_OVER_IP_SERVER_INACTIVITY_TIMER_INFO_RESPONSE";
	public static final String PASS_THROUGH_OVER_IP_SERVER_INACTIVITY_TIMER_SETTING_REQUEST = "PASS_THROUGH_OVER_IP_SERVER_INACTIVITY_TIMER_SETTING_REQUEST";
	public static final String PASS_THROUGH_OVER_IP_SERVER_INACTIVITY_TIMER_SETTING_RESPONSE = "PASS_THROUGH_OVER_IP_SERVER_INACTIVITY_TIMER_SETTING_RESPONSE";
	
	public static final String PASS_THROUGH_OVER_IP_EXPIRATION_TIMER_INFO_REQUEST = "PASS_THROUGH_OVER_IP_EXPIRATION_TIMER_INFO_REQUEST";
	public static final String PASS_THROUGH_OVER_IP_EXPIRATION_TIMER_INFO_RESPONSE = "PASS_THROUGH_OVER_IP_EXPIRATION_TIMER_INFO_RESPONSE";
	public static final String PASS_THROUGH_OVER_IP_EXPIRATION_TIMER_SETTING_REQUEST = "PASS_THROUGH_OVER_IP_EXPIRATION_TIMER_SETTING_REQUEST";
	public static final String PASS_THROUGH_OVER_IP_EXPIRATION_TIMER_SETTING_RESPONSE = "PASS_THROUGH_OVER_IP_EXPIRATION_TIMER_SETTING_RESPONSE";
	
	public static final String WAVECOM_SPC_INDEX_INFO_REQUEST = "WAVECOM_SPC_INDEX_INFO_REQUEST";
	public static final String WAVECOM_SPC_INDEX_INFO_RESPONSE = "WAVECOM_SPC_INDEX_INFO_RESPONSE";
	public static final String WAVECOM_SPC_INDEX_SETTING_REQUEST = "WAVECOM_SPC_INDEX_SETTING_REQUEST";
	public static final String WAVECOM_SPC_INDEX_SETTING_RESPONSE = "WAVECOM_SPC_INDEX_SETTING_RESPONSE";
		
	public static final String WAVECOM_SPC_INFO_REQUEST = "WAVECOM_SPC_INFO_REQUEST";
	public static final String WAVECOM_SPC_INFO_RESPONSE = "WAVECOM_SPC_INFO_RESPONSE";
	public static final String WAVECOM_SPC_SETTING_REQUEST = "WAVECOM_SPC_SETTING_REQUEST";
	public static final String WAVECOM_SPC_SETTING_RESPONSE = "WAVECOM_SPC_SETTING_RESPONSE";
	
	public static final String WAVECOM_MDN_INDEX_INFO_REQUEST = "WAVECOM_MDN_INDEX_INFO_REQUEST";
	public static final String WAVECOM_MDN_INDEX_INFO_RESPONSE = "WAVECOM_MDN_INDEX_INFO_RESPONSE";
	public static final String WAVECOM_MDN_INDEX_SETTING_REQUEST = "WAVECOM_MDN_INDEX_SETTING_REQUEST";
	public static final String WAVECOM_MDN_INDEX_SETTING_RESPONSE = "WAVECOM_MDN_INDEX_SETTING_RESPONSE";
	
	public static final String WAVECOM_MDN_INFO_REQUEST = "WAVECOM_MDN_INFO_REQUEST";
	public static final String WAVECOM_MDN_INFO_RESPONSE = "WAVECOM_MDN_INFO_RESPONSE";
	public static final String WAVECOM_MDN_SETTING_REQUEST = "WAVECOM_MDN_SETTING_REQUEST";
	public static final String WAVECOM_MDN_SETTING_RESPONSE = "WAVECOM_MDN_SETTING_RESPONSE";
	
	public static final String WAVECOM_CMT_INFO_REQUEST = "WAVECOM_CMT_INFO_REQUEST";
	public static final String WAVECOM_CMT_INFO_RESPONSE = "WAVECOM_CMT_INFO_RESPONSE";
	public static final String WAVECOM_CMT_SETTING_REQUEST = "WAVECOM_CMT_SETTING_REQUEST";
	public static final String WAVECOM_CMT_SETTING_RESPONSE = "WAVECOM_CMT_SETTING_RESPONSE";
	
	public static final String WAVECOM_IMI_INFO_REQUEST = "WAVECOM_IMI_INFO_REQUEST";
	public static final String WAVECOM_IMI_INFO_RESPONSE = "WAVECOM_IMI_INFO_RESPONSE";
	public static final String WAVECOM_IMI_SETTING_REQUEST = "WAVECOM_IMI_SETTING_REQUEST";
	public static final String WAVECOM_IMI_SETTING_RESPONSE = "WAVECOM_IMI_SETTING_RESPONSE";
	
	public static final String SIERRA_PASSTHROUGH_ACTIVATION_LOCK_CODE_SETTING_REQUEST = "SIERRA_PASSTHROUGH_ACTIVATION_LOCK_CODE_SETTING_REQUEST";
	public static final String SIERRA_PASSTHROUGH_ACTIVATION_INDEX_SETTING_REQUEST = "SIERRA_PASSTHROUGH_ACTIVATION_INDEX_SETTING_REQUEST";
	public static final String SIERRA_PASSTHROUGH_ACTIVATION_MDN_SETTING_REQUEST = "SIERRA_PASSTHROUGH_ACTIVATION_MDN_SETTING_REQUEST";
	public static final String SIERRA_PASSTHROUGH_ACTIVATION_MINMSID_SETTING_REQUEST = "SIERRA_PASSTHROUGH_ACTIVATION_MINMSID_SETTING_REQUEST";
	public static final String SIERRA_PASSTHROUGH_ACTIVATION_SID_SETTING_REQUEST = "SIERRA_PASSTHROUGH_ACTIVATION_SID_SETTING_REQUEST";
	public static final String SIERRA_PASSTHROUGH_ACTIVATION_NID_SETTING_REQUEST = "SIERRA_PASSTHROUGH_ACTIVATION_NID_SETTING_REQUEST";
	
	public static final String LOGFILE_DOWNLOAD_INFO_REQUEST = "LOGFILE_DOWNLOAD_INFO_REQUEST";
	public static final String LOGFILE_DOWNLOAD_INFO_RESPONSE = "LOGFILE_DOWNLOAD_INFO_RESPONSE";
	
	public static final String RESTORE_MODEM_FACTORY_SETTINGS_SETTING_REQUEST = "RESTORE_MODEM_FACTORY_SETTINGS_SETTING_REQUEST";
	public static final String RESTORE_MODEM_FACTORY_SETTINGS_SETTING_RESPONSE = "RESTORE_MODEM_FACTORY_SETTINGS_SETTING_RESPONSE";
	
	public static final String PASSWORD_SETTING_REQUEST = "PASSWORD_SETTING_REQUEST";
	public static final String PASSWORD_SETTING_RESPONSE = "PASSWORD_SETTING_RESPONSE";
	public static final String PASSWORD_INFO_REQUEST = "PASSWORD_INFO_REQUEST";
	public static final String PASSWORD_INFO_RESPONSE = "PASSWORD_INFO_RESPONSE";
	
	public static final String ACTION_SETTING_REQUEST = "ACTION_SETTING_REQUEST";
	public static final String ACTION_SETTING_RESPONSE = "ACTION_SETTING_RESPONSE";
	public static final String ACTION_INFO_REQUEST = "ACTION_INFO_REQUEST";
	public static final String ACTION_INFO_RESPONSE = "ACTION_INFO_RESPONSE";
	
	public static final String INTERFACE_SETTING_REQUEST = "INTERFACE_SETTING_REQUEST";
	public static final String INTERFACE_SETTING_RESPONSE = "INTERFACE_SETTING_RESPONSE";
	public static final String INTERFACE_INFO_REQUEST = "INTERFACE_INFO_REQUEST";
	public static final String INTERFACE_INFO_RESPONSE = "INTERFACE_INFO_RESPONSE";
	
	public static final String IP_PASSTHROUGH_ACTION_SETTING_REQUEST = "IP_PASSTHROUGH_ACTION_SETTING_REQUEST";
	public static final String IP_PASSTHROUGH_ACTION_SETTING_RESPONSE = "IP_PASSTHROUGH_ACTION_SETTING_RESPONSE";
	public static final String IP_PASSTHROUGH_ACTION_INFO_REQUEST = "IP_PASSTHROUGH_ACTION_INFO_REQUEST";
	public static final String IP_PASSTHROUGH_ACTION_INFO_RESPONSE = "IP_PASSTHROUGH_ACTION_INFO_RESPONSE";
	
	public static final String IP_PASSTHROUGH_CONNECTION_SETTING_REQUEST = "IP_PASSTHROUGH_CONNECTION_SETTING_REQUEST";
	public static final String IP_PASSTHROUGH_CONNECTION_SETTING_RESPONSE = "IP_PASSTHROUGH_CONNECTION_SETTING_RESPONSE";
	public static final String IP_PASSTHROUGH_CONNECTION_INFO_REQUEST = "IP_PASSTHROUGH_CONNECTION_INFO_REQUEST";
	public static final String IP_PASSTHROUGH_CONNECTION_INFO_RESPONSE = "IP_PASSTHROUGH_CONNECTION_INFO_RESPONSE";
	
	public static final String RF_STATE_INFO_REQUEST = "RF_STATE_INFO_REQUEST";
	public static final String RF_STATE_INFO_RESPONSE = "RF_STATE_INFO_RESPONSE"; 
	
	public static final String FREQUENCY_BAND_INFO_REQUEST = "FREQUENCY_BAND_INFO_REQUEST";
	public static final String FREQUENCY_BAND_INFO_RESPONSE = "FREQUENCY_BAND_INFO_RESPONSE";
	
	public static final String CHANNEL_INFO_REQUEST = "CHANNEL_INFO_REQUEST";
	public static final String CHANNEL_INFO_RESPONSE = "CHANNEL_INFO_RESPONSE";
	
	public static final String NETWORK_STRING_INFO_REQUEST = "NETWORK_STRING_INFO_REQUEST";
	public static final String NETWORK_STRING_INFO_RESPONSE = "NETWORK_STRING_INFO_RESPONSE";
	
	public static final String MOBILE_NETWORK_CODE_INFO_REQUEST = "MOBILE_NETWORK_CODE_INFO_REQUEST";
	public static final String MOBILE_NETWORK_CODE_INFO_RESPONSE = "MOBILE_NETWORK_CODE_INFO_RESPONSE";
	
	public static final String CELL_ID_INFO_REQUEST = "CELL_ID_INFO_REQUEST";
	public static final String CELL_ID_INFO_RESPONSE = "CELL_ID_INFO_RESPONSE";
	
	public static final String SLOT_CYCLE_INDEX_INFO_REQUEST = "SLOT_CYCLE_INDEX_INFO_REQUEST";
	public static final String SLOT_CYCLE_INDEX_INFO_RESPONSE = "SLOT_CYCLE_INDEX_INFO_RESPONSE";
	
	public static final String EC_IO_INFO_REQUEST = "EC_IO_INFO_REQUEST";
	public static final String EC_IO_INFO_RESPONSE = "EC_IO_INFO_RESPONSE";
	
	public static final String TX_POWER_INFO_REQUEST = "TX_POWER_INFO_REQUEST";
	public static final String TX_POWER_INFO_RESPONSE = "TX_POWER_INFO_RESPONSE";
	
	public static final String TX_ADJUSTED_INFO_REQUEST = "TX_ADJUSTED_INFO_REQUEST";
	public static final String TX_ADJUSTED_INFO_RESPONSE = "TX_ADJUSTED_INFO_RESPONSE";
	
	public static final String BIT_ERROR_RATE_INFO_REQUEST = "BIT_ERROR_RATE_INFO_REQUEST";
	public static final String BIT_ERROR_RATE_INFO_RESPONSE = "BIT_ERROR_RATE_INFO_RESPONSE";
		
	public static final String GMT_DATE_INFO_REQUEST = "GMT_DATE_INFO_REQUEST";
	public static final String GMT_DATE_INFO_RESPONSE = "GMT_DATE_INFO_RESPONSE";
	
	public static final String GMT_TIME_INFO_REQUEST = "GMT_TIME_INFO_REQUEST";
	public static final String GMT_TIME_INFO_RESPONSE = "GMT_TIME_INFO_RESPONSE";
	
	public static final String PING_KA_TIMER_INFO_REQUEST = "PING_KA_TIMER_INFO_REQUEST";
	public static final String PING_KA_TIMER_INFO_RESPONSE = "PING_KA_TIMER_INFO_RESPONSE";
	
	public static final String PING_KA_TIMER_SETTING_REQUEST = "PING_KA_TIMER_SETTING_REQUEST";
	public static final String PING_KA_TIMER_SETTING_RESPONSE = "PING_KA_TIMER_SETTING_RESPONSE";
	
	public static final String PING_KA_COUNT_INFO_REQUEST = "PING_KA_COUNT_INFO_REQUEST";
	public static final String PING_KA_COUNT_INFO_RESPONSE = "PING_KA_COUNT_INFO_RESPONSE";
	
	public static final String PING_KA_COUNT_SETTING_REQUEST = "PING_KA_COUNT_SETTING_REQUEST";
	public static final String PING_KA_COUNT_SETTING_RESPONSE = "PING_KA_COUNT_SETTING_RESPONSE";
	
	public static final String PING_KA_IP_INFO_REQUEST = "PING_KA_IP_INFO_REQUEST";
	public static final String PING_KA_IP_INFO_RESPONSE = "PING_KA_IP_INFO_RESPONSE";
	
	public static final String PING_KA_IP_SETTING_REQUEST = "PING_KA_IP_SETTING_REQUEST";
	public static final String PING_KA_IP_SETTING_RESPONSE = "PING_KA_IP_SETTING_RESPONSE";
	
	public static final String PING_KA_ACTION_INFO_REQUEST = "PING_KA_ACTION_INFO_REQUEST";
	public static final String PING_KA_ACTION_INFO_RESPONSE = "PING_KA_ACTION_INFO_RESPONSE";
	
	public static final String PING_KA_ACTION_SETTING_REQUEST = "PING_KA_ACTION_SETTING_REQUEST";
	public static final String PING_KA_ACTION_SETTING_RESPONSE = "PING_KA_ACTION_SETTING_RESPONSE";
	
	public static final String FTP_SERVER_INFO_REQUEST = "FTP_SERVER_INFO_REQUEST";
	public static final String FTP_SERVER_INFO_RESPONSE = "FTP_SERVER_INFO_RESPONSE";
	
	public static final String FTP_SERVER_SETTING_REQUEST = "FTP_SERVER_SETTING_REQUEST";
	public static final String FTP_SERVER_SETTING_RESPONSE = "FTP_SERVER_SETTING_RESPONSE";
	
	
	/**
	 * This belongs to each instance, unlike the static modem list, so each instance needs its own
	 * initialize call before commands can be looked up.
	 */
	private BTC_ParametersContainer 	atParametersContainer = null;
	
	private static BTC_SupportedModemsInfoContainer 	
								supportedModemsInfoContainer = null;

	String atCommandsFile = "";
			
	/**
	 * Returns the container with all AT Commands.
	 */
	public BTC_ParametersContainer getATParametersContainer() {
		return atParametersContainer;
	}
	
	/**
	 * Cuts a model string back to its first word so that a model reported with a trailing carrier
	 * name can still be matched. An optional "+GMM:" prefix is skipped while searching but is kept
	 * in the result. For example, "+GMM: X123 ABC" gives "+GMM: X123", "X123 ABC" gives "X123",
	 * and "X123" is returned unchanged.
	 */
	public String removeCarrier(String model){
		// The upper-cased copy is used only to find the prefix and the cut position. The returned
		// text is always taken from the caller's string, so its case is preserved.
		String newModelName = new String(model.toUpperCase());
		int start = 0;
		if (newModelName.startsWith("+GMM:"))start=5;
		
		//remove spaces till our first token
		while ((start < newModelName.length()) && Character.isSpaceChar(newModelName.charAt(start))){
			start++;
		}
		// This looks for the first plain space after the first word. Other whitespace, such as a
		// tab, does not end the word.
		start = newModelName.indexOf(" ",start) ;

		if (start !=-1){
			model = model.substring(0, start);
			return model;
		}
		
		return model;
	}
	

	/**
	 * Parses XML file that holds AT commands parameters for a specified modem model.
	 * @param inModemModel Modem model.
	 * @param inConfigPath Configuration path.
	 */
	public BTC_SupportedModemInfo initializetATParametersContainer(String inModemModel, String inConfigPath) {
		boolean status = true;
		BTC_SupportedModemInfo supportedModemInfo = null;
		String newATCommandsFile = null;
		
		if ((null == inModemModel) || (null == inConfigPath)) 
			return supportedModemInfo;
				
		// The modem list is static, so it is built once per class, from the config path of the
		// first call that loads it successfully. Later calls and other instances reuse it, whatever
		// path they pass. A list that fails to initialize is dropped, so the next call builds it again.
		if (null == supportedModemsInfoContainer) {
			supportedModemsInfoContainer
				= new BTC_SupportedModemsInfoContainer(inConfigPath);
			status = supportedModemsInfoContainer.initialize();
			if (!status) {
				supportedModemsInfoContainer = null;
			}
		}
			
		if (status) {
			supportedModemInfo = supportedModemsInfoContainer.getModemByModel(inModemModel);
			// This is a second lookup by the first word of the model. It runs only when the exact
			// lookup found nothing and the shortened name actually differs, which avoids repeating
			// the same lookup.
			if (supportedModemInfo==null){
				String model= removeCarrier(inModemModel);
				if (!model.equalsIgnoreCase(inModemModel)){
					supportedModemInfo = supportedModemsInfoContainer.getModemByModel(model);	
				}
			}
			
			// An unknown model, or a known model without an AT_COMMANDS_FILE attribute, falls back
			// to the standard command file. So an AT file is still loaded even when this method
			// returns null.
			if ((null == supportedModemInfo)
				|| (null 
					== (newATCommandsFile
							= (String) supportedModemInfo.getAttributeValue("AT_COMMANDS_FILE")))) 
				{
					newATCommandsFile = "BTXML_StandardATCommands.xml";
				}
				
				// The command file is reloaded when its name differs from atCommandsFile or when
				// no container exists yet.
				if (!newATCommandsFile.equals(atCommandsFile) 
					|| (null == atParametersContainer)) 
				{
					// The field is replaced before initialize runs. If loading fails, the field
					// is cleared, so getATCommandValue returns an empty string and the next
					// call loads the file again.
					atParametersContainer
						= new BTC_ParametersContainer(inConfigPath, newATCommandsFile);
					if (!atParametersContainer.initialize()) {
						status = false;
						atParametersContainer = null;
						supportedModemInfo = null;
						System.out.println("File " + inConfigPath + "/" + newATCommandsFile + " is missing !!!");
						System.out.println("BVDM cannot communicate with the modem.");
					}
			}		
		} else {
			status = false;
			System.out.println("WARNING :: Unable to initialize supportedModemsContainer");
			System.out.println("WARNING :: This my problem might be caused by missing files in " + inConfigPath); 
		}
		
		// This returns null for null arguments, for an unknown model, or when the modem list
		// or the AT file failed to load, so a non-null result means the AT file was read.
		return supportedModemInfo;
	}
	
	/**
	 * Returns AT Command value based on an AT Command tag.
	 * @param inAttribute AT Command tag.
	 * @return AT Command value.
	 */
	public String getATCommandValue(String inAttribute) {	
		// This returns an empty string when nothing has been loaded yet or the tag is null.
		// Otherwise it returns whatever the container holds for the tag, which may be null for a
		// tag the file does not define.
		return ((null != atParametersContainer) && (null != inAttribute))
			 ? (String) atParametersContainer.getAttributeValue(inAttribute)
					 : "";
	}
}
