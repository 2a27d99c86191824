package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * Wifi Availability Info Request Message
 */
public class BTC_ModemWifiAvailabilityInfoRequestMessage extends BTC_ModemMessage {

    /**
     * Type 122. Its response is expected as type 121, and timeout() allows 10000 for it.
     */
    public BTC_ModemWifiAvailabilityInfoRequestMessage() {
        super(122);
    }

    /**
     * A null argument skips setATCommandsConstants, so no constants are set by this constructor.
     */
    public BTC_ModemWifiAvailabilityInfoRequestMessage(final BTC_ATCommandsConstants inBTC_ATCommandsConstants) {
        this();

        if (null != inBTC_ATCommandsConstants){
            setATCommandsConstants(inBTC_ATCommandsConstants);
        }
    }

    /**
     * The copy shares the same constants object and carries over the ESN, the only other state.
     */
    public Object clone(){
        BTC_ModemWifiAvailabilityInfoRequestMessage msg = new BTC_ModemWifiAvailabilityInfoRequestMessage(ATCommandsConstants);

        msg.setEsn(getEsn());

        return msg;
    }

    @Override
    public int responseMsgType() {
        return 121;
    }

    @Override
    public int timeout() {
        return 10000;
    }

    /**
     * getATInfoRequestAsArray is used to obtain the needed attribute fields for this message to populate
     * the needed fields from the AT command response.
     *
     * @return the needed attribute fields in a 2D array.
     */
    public String[][] getATInfoRequestAsArray(){
        // Stays null when no constants are set, so callers must handle a null table. Each row
        // pairs a request key with its response key.
        String[][] neededATCommands = null;

        if (null != ATCommandsConstants){
            neededATCommands = new String[][]{{"PHONE_NUMBER_INFO_REQUEST","PHONE_NUMBER_INFO_RESPONSE"},
                                              {"MSID_INFO_REQUEST",         "MSID_INFO_RESPONSE"},
                                              {"SYSTEM_ID_INFO_REQUEST",    "SYSTEM_ID_INFO_RESPONSE"}};
        }

        return neededATCommands;
    }

}
