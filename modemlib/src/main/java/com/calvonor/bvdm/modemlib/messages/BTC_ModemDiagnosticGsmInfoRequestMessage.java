package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * Defines parameters of an BTC_ModemDiagnosticGsmInfoRequestMessage message.
 */
public class BTC_ModemDiagnosticGsmInfoRequestMessage extends BTC_ModemMessage {
	/**
	 * Build a generic message.
	 */
	public BTC_ModemDiagnosticGsmInfoRequestMessage() {
		// Message type code of this request. The reply it waits for is type 8, as returned by
		// responseMsgType().
		super(7);
	}

    /**
     * Build a BTC_ModemDiagnosticGsmInfoRequestMessage message.
     * @param inBTC_ATCommandsConstants BTC_ATCommandsConstants instance
     */
    public BTC_ModemDiagnosticGsmInfoRequestMessage(final BTC_ATCommandsConstants inBTC_ATCommandsConstants) {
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
        BTC_ModemDiagnosticGsmInfoRequestMessage msg = new BTC_ModemDiagnosticGsmInfoRequestMessage(ATCommandsConstants);
        msg.setEsn(getEsn());
        return msg;
    }

    /**
     * Return which type of response is expected for this request message.
     * @return Response message type
     */
    public int responseMsgType() {
        return 8;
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
     * Returns the request/response key pairs for the GSM cell values, or null when no AT command
     * constants are set. Callers must handle the null case.
     */
    public String[][] getATInfoRequestAsArray() {
        // Placeholders for AT command constants to be send to the modem
        // Each object will have 2 strings - AT request and AT response

        String neededATCommands[][]=null;
        if(null != ATCommandsConstants) {

            neededATCommands = new String[][] {
                    {"MCC_INFO_REQUEST", "MCC_INFO_RESPONSE"},
                    {"MNC_INFO_REQUEST", "MNC_INFO_RESPONSE"},
                    {"LAC_INFO_REQUEST", "LAC_INFO_RESPONSE"},
                    {"CI_INFO_REQUEST", "CI_INFO_RESPONSE"},
                    {"BSIC_INFO_REQUEST", "BSIC_INFO_RESPONSE"},
                    {"BCCH_FREQ_ABSOLUTE_INFO_REQUEST", "BCCH_FREQ_ABSOLUTE_INFO_RESPONSE"},
                    {"RX_LEV_INFO_REQUEST", "RX_LEV_INFO_RESPONSE"},
                    {"RX_LEV_FULL_INFO_REQUEST", "RX_LEV_FULL_INFO_RESPONSE"},
                    {"RX_LEV_SUB_INFO_REQUEST", "RX_LEV_SUB_INFO_RESPONSE"},
                    {"RX_QUAL_INFO_REQUEST", "RX_QUAL_INFO_RESPONSE"},
                    {"RX_QUAL_FULL_INFO_REQUEST", "RX_QUAL_FULL_INFO_RESPONSE"},
                    {"RX_QUAL_SUB_INFO_REQUEST", "RX_QUAL_SUB_INFO_RESPONSE"},
                    {"IDLE_TS_INFO_REQUEST", "IDLE_TS_INFO_RESPONSE"},
                    {"REGISTRATION_STATUS_INFO_REQUEST", "REGISTRATION_STATUS_INFO_RESPONSE"},
                    {"SIGNAL_STRENGTH_INFO_REQUEST", "SIGNAL_STRENGTH_INFO_RESPONSE"},
            };
            return neededATCommands;

        }
        return (String [][])null;
    }
}
