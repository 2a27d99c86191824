/*
 * Asks the modem for its seven Wi-Fi settings and names type 119 as the expected reply, which is
 * the type the config info subclass gives itself. getATInfoRequestAsArray supplies the request and
 * response key pairs used to read that reply, and clone copies the ESN into a new instance that
 * shares the same constants object.
 */
package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * Wifi Config Info Request Message
 */
public class BTC_ModemWifiConfigInfoRequestMessage extends BTC_ModemMessage {

    /**
     * Built once when the class loads; clone declares a local of the same name that shadows it.
     */
    private static final BTC_ModemWifiConfigInfoRequestMessage msg = new BTC_ModemWifiConfigInfoRequestMessage();

    public BTC_ModemWifiConfigInfoRequestMessage() {
        super(120);
    }

    public BTC_ModemWifiConfigInfoRequestMessage(final BTC_ATCommandsConstants inBTC_ATCommandsConstants) {
        this();

        if (null != inBTC_ATCommandsConstants){
            setATCommandsConstants(inBTC_ATCommandsConstants);
        }
    }

    public Object clone(){
        BTC_ModemWifiConfigInfoRequestMessage msg = new BTC_ModemWifiConfigInfoRequestMessage(ATCommandsConstants);

        msg.setEsn(getEsn());

        return msg;
    }

    @Override
    public int responseMsgType() {
        return 119;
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

        // With no constants object set, null is returned instead of the key table.
        if (null != ATCommandsConstants) {
            // Rows hold the request key then the response key; the request keys are the ones the
            // subclass passes to getAttriuteValue.
            neededATCommands = new String[][]{{"WIFI_SSID_INFO_REQUEST", "WIFI_SSID_INFO_RESPONSE"},
                    {"WIFI_ENCRYPT_INFO_REQUEST", "WIFI_ENCRYPT_INFO_RESPONSE"},
                    {"WIFI_KEY_INFO_REQUEST", "WIFI_KEY_INFO_RESPONSE"},
                    {"WIFI_BROADCAST_INFO_REQUEST", "WIFI_BROADCAST_INFO_RESPONSE"},
                    {"WIFI_MODE_INFO_REQUEST", "WIFI_MODE_INFO_RESPONSE"},
                    {"WIFI_CHANNEL_INFO_REQUEST", "WIFI_CHANNEL_INFO_RESPONSE"},
                    {"WIFI_MAXCLIENTS_INFO_REQUEST", "WIFI_MAXCLIENTS_INFO_RESPONSE"}};
        }

        return neededATCommands;
    }
}
