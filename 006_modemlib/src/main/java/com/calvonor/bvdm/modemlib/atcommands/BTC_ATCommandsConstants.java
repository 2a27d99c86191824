package com.calvonor.bvdm.modemlib.atcommands;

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



}
