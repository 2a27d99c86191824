package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * The OTASP Status request message represents the information needed to request the OTASP status.
 */
public class BTC_OtaspStatusInfoRequestMessage extends BTC_ModemMessage {

    public BTC_OtaspStatusInfoRequestMessage() {
        // Type 100. It is answered by type 99, the type of BTC_OtaspStatusInfoMessage, and
        // timeout() allows 10000.
        super(100);
    }

    /**
     * A null argument skips setATCommandsConstants, so no constants are set by this constructor.
     */
    public BTC_OtaspStatusInfoRequestMessage(final BTC_ATCommandsConstants inBTC_ATCommandsConstants) {
        this();

        if (null != inBTC_ATCommandsConstants){
            setATCommandsConstants(inBTC_ATCommandsConstants);
        }
    }

    /**
     * The copy keeps only the ESN and the shared constants object.
     */
    public Object clone(){
        BTC_OtaspStatusInfoRequestMessage msg = new BTC_OtaspStatusInfoRequestMessage(ATCommandsConstants);

        msg.setEsn(getEsn());

        return msg;
    }

    @Override
    public int responseMsgType() {
        return 99;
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

        // Null when no constants are set. Otherwise there is one row pairing the status request
        // key with its response key.
        if (null != ATCommandsConstants){
            neededATCommands = new String[][]{{"SIERRA_OTASP_STATUS_REQUEST","SIERRA_OTASP_STATUS_RESPONSE"}};
        }

        return neededATCommands;
    }
}
