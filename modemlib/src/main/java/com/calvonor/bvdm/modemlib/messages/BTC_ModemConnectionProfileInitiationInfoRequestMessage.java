/*
 * Asks a modem for the initiation mode and frequency of a connection profile. It is a type 21
 * request that queries two settings and expects a reply of type 22, the type the initiation
 * message in this package sets for itself.
 */
package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

public class BTC_ModemConnectionProfileInitiationInfoRequestMessage extends BTC_ModemMessage {

    public BTC_ModemConnectionProfileInitiationInfoRequestMessage() {
        super(21);
    }

    public BTC_ModemConnectionProfileInitiationInfoRequestMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants) {
        this();
        if (null != inBTC_ATCommandsConstants) {
            setATCommandsConstants(inBTC_ATCommandsConstants);
        }
    }

    public Object clone() {

        BTC_ModemConnectionProfileInitiationInfoRequestMessage msg = new BTC_ModemConnectionProfileInitiationInfoRequestMessage(
                ATCommandsConstants);
        msg.setEsn(getEsn());
        return msg;
    }

    /**
     * Rows pair request and response keys in the order the initiation message reads them. Null
     * comes back when no command constants are set.
     */
    public String[][] getATInfoRequestAsArray() {
        if (null != ATCommandsConstants) {
            String[][] neededATCommands = {
                    { "CONNECTION_PROFILE_INITIATION_INFO_REQUEST",
                            "CONNECTION_PROFILE_INITIATION_INFO_RESPONSE" },
                    { "CONNECTION_PROFILE_INITIATION_FREQUENCY_INFO_REQUEST",
                            "CONNECTION_PROFILE_INITIATION_FREQUENCY_INFO_RESPONSE" } };

            return neededATCommands;
        }
        return null;
    }

    public int responseMsgType() {
        return 22;
    }

    /**
     * The initiation message inherits this value, since it does not override timeout.
     */
    public int timeout() {
        return 10000;
    }
}
