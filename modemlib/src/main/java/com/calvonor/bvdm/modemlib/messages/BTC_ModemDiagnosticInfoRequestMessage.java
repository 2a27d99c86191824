package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * Defines parameters of an BTC_ModemDiagnosticInfoRequestMessage message.
 */
public class BTC_ModemDiagnosticInfoRequestMessage extends BTC_ModemMessage {
	/**
	 * Build a generic message.
	 */
	public BTC_ModemDiagnosticInfoRequestMessage() {
		// Message type code of this request. Its reply is type 6, the type
		// BTC_ModemDiagnosticInfoMessage sets on itself.
		super(5);
	}

    /**
     * Build a BTC_ModemDiagnosticInfoRequestMessage message.
     * @param inBTC_ATCommandsConstants BTC_ATCommandsConstants instance
     */
    public BTC_ModemDiagnosticInfoRequestMessage(final BTC_ATCommandsConstants inBTC_ATCommandsConstants) {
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
        BTC_ModemDiagnosticInfoRequestMessage msg = new BTC_ModemDiagnosticInfoRequestMessage(ATCommandsConstants);
        msg.setEsn(getEsn());
        return msg;
    }

    /**
     * Return which type of response is expected for this request message.
     * @return Response message type
     */
    public int responseMsgType() {
        return 6;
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
     * BTC_ModemDiagnosticInfoMessage.setATResponse() reads values back by these request keys, so
     * both lists must use the same names.
     */
    public String[][] getATInfoRequestAsArray() {
        // Placeholders for AT command constants to be send to the modem
        // Each object will have 2 strings - AT request and AT response

        String neededATCommands[][]=null;
        if(null != ATCommandsConstants) {

            neededATCommands = new String[][]{{"SIGNAL_STRENGTH_INFO_REQUEST", "SIGNAL_STRENGTH_INFO_RESPONSE"},
                    {"FIRMWARE_VERSION_INFO_REQUEST", "FIRMWARE_VERSION_INFO_RESPONSE"},
                    {"SERVICE_AVAILABILITY_INFO_REQUEST", "SERVICE_AVAILABILITY_INFO_RESPONSE"},
                    {"REGISTRATION_STATUS_INFO_REQUEST", "REGISTRATION_STATUS_INFO_RESPONSE"},
                    {"PHONE_NUMBER_INFO_REQUEST", "PHONE_NUMBER_INFO_RESPONSE"},
                    {"RF_STATUS_INFO_REQUEST", "RF_STATUS_INFO_RESPONSE"},
                    {"SERVICE_TYPE_INFO_REQUEST", "SERVICE_TYPE_INFO_RESPONSE"},
            };
            return neededATCommands;

        }
        return (String [][])null;
    }

}
