package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * Defines parameters of an BTC_ModemDiagnosticHspaInfoRequestMessage message.
 */
public class BTC_ModemDiagnosticHspaInfoRequestMessage extends BTC_ModemMessage {
	/**
	 * Build a generic message.
	 */
	public BTC_ModemDiagnosticHspaInfoRequestMessage() {
		// Message type code of this request. Its reply is type 112, the type
		// BTC_ModemDiagnosticHspaInfoMessage sets on itself.
		super(111);
	}

    /**
     * Build a BTC_ModemDiagnosticHspaInfoRequestMessage message.
     * @param inBTC_ATCommandsConstants BTC_ATCommandsConstants instance
     */
    public BTC_ModemDiagnosticHspaInfoRequestMessage(final BTC_ATCommandsConstants inBTC_ATCommandsConstants) {
        this();
        // A null argument skips the setter and leaves the constants as the no-argument constructor
        // set them.
        if(null != inBTC_ATCommandsConstants) {
            setATCommandsConstants(inBTC_ATCommandsConstants);
        }
    }

    /**
     * Create a new instance of the object. Object could be used as a copy.
     * @return new instance of the object.
     */
    public Object clone() {
        // Only the AT command constants and the ESN carry over to the copy.
        BTC_ModemDiagnosticHspaInfoRequestMessage msg = new BTC_ModemDiagnosticHspaInfoRequestMessage(ATCommandsConstants);
        msg.setEsn(getEsn());
        return msg;
    }

    /**
     * Return which type of response is expected for this request message.
     * @return Response message type
     */
    public int responseMsgType() {
        return 112;
    }

    /**
     * Timeout for receiving response message in ms.
     * @return Timeout in ms
     */
    public int timeout() {
        // 10000 ms gives the reply ten seconds to arrive.
        return 10000;
    }

    /**
     * Returns request/response key pairs, or null when no constants are set.
     * BTC_ModemDiagnosticHspaInfoMessage reads values back by these request keys, so renaming a
     * key here means renaming it there as well.
     */
    public String[][] getATInfoRequestAsArray() {
        // Placeholders for AT command constants to be send to the modem
        // Each object will have 2 strings - AT request and AT response

        String neededATCommands[][]=null;
        if(null != ATCommandsConstants) {

            neededATCommands = new String[][] {
                    {"CHANNEL_INFO_REQUEST", "CHANNEL_INFO_RESPONSE"},
                    {"NETWORK_STRING_INFO_REQUEST", "NETWORK_STRING_INFO_RESPONSE"},
                    {"MOBILE_NETWORK_CODE_INFO_REQUEST", "MOBILE_NETWORK_CODE_INFO_RESPONSE"},
                    {"PN_OFFSET_INFO_REQUEST", "PN_OFFSET_INFO_RESPONSE"},
                    {"BASE_STATION_ID_INFO_REQUEST", "BASE_STATION_ID_INFO_RESPONSE"},
                    {"SLOT_CYCLE_INDEX_INFO_REQUEST", "SLOT_CYCLE_INDEX_INFO_RESPONSE"},
                    {"EC_IO_INFO_REQUEST", "EC_IO_INFO_RESPONSE"},
                    {"TX_POWER_INFO_REQUEST", "TX_POWER_INFO_RESPONSE"},
                    {"TX_ADJUSTED_INFO_REQUEST", "TX_ADJUSTED_INFO_RESPONSE"},
                    {"BIT_ERROR_RATE_INFO_REQUEST", "BIT_ERROR_RATE_INFO_RESPONSE"},
                    {"GMT_DATE_INFO_REQUEST", "GMT_DATE_INFO_RESPONSE"},
                    {"GMT_TIME_INFO_REQUEST", "GMT_TIME_INFO_RESPONSE"},
                    {"SERVICE_AVAILABILITY_INFO_REQUEST", "SERVICE_AVAILABILITY_INFO_RESPONSE"},
                    {"FREQUENCY_BAND_INFO_REQUEST", "FREQUENCY_BAND_INFO_RESPONSE"},
                    {"CELL_ID_INFO_REQUEST", "CELL_ID_INFO_RESPONSE"},
                    {"REGISTRATION_STATUS_INFO_REQUEST", "REGISTRATION_STATUS_INFO_RESPONSE"},
                    {"SIGNAL_STRENGTH_INFO_REQUEST", "SIGNAL_STRENGTH_INFO_RESPONSE"},
                    {"SERVICE_TYPE_INFO_REQUEST", "SERVICE_TYPE_INFO_RESPONSE"},
            };
            return neededATCommands;

        }
        return (String [][])null;
    }

}
