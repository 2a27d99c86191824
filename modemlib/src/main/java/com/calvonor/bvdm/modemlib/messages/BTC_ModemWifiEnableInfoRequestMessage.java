package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * Wifi Enable Info Request Message
 */
public class BTC_ModemWifiEnableInfoRequestMessage extends BTC_ModemMessage {

    /**
     * Type 118. It is answered by type 117, the type of BTC_ModemWifiEnableInfoMessage, and
     * timeout() allows 10000.
     */
    public BTC_ModemWifiEnableInfoRequestMessage() {
        super(118);
    }

    /**
     * A null argument skips setATCommandsConstants, so no constants are set by this constructor.
     */
    public BTC_ModemWifiEnableInfoRequestMessage(final BTC_ATCommandsConstants inBTC_ATCommandsConstants) {
        this();

        if (null != inBTC_ATCommandsConstants){
            setATCommandsConstants(inBTC_ATCommandsConstants);
        }
    }

    public Object clone(){
        BTC_ModemWifiEnableInfoRequestMessage msg = new BTC_ModemWifiEnableInfoRequestMessage(ATCommandsConstants);

        msg.setEsn(getEsn());

        return msg;
    }

    @Override
    public int responseMsgType() {
        return 117;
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
        String[][] neededATCommands = null;

        // Null when no constants are set. BTC_ModemWifiEnableInfoMessage reads its value back by
        // this request key.
        if (null != ATCommandsConstants){
            neededATCommands = new String[][]{{"WIFI_ENABLE_INFO_REQUEST","WIFI_ENABLE_INFO_RESPONSE"}};
        }

        return neededATCommands;
    }

}
