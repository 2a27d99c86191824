package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * OTASP status result.
 */
public class BTC_OtaspStatusInfoMessage extends BTC_OtaspStatusInfoRequestMessage {

    private String status;

    public BTC_OtaspStatusInfoMessage() {
        super();

        // Type 99 is also the value responseMsgType returns, both here and in the parent request.
        setAbsoluteMsgType(99);

        // Starts empty, so getStatus returns null only after setStatus(null).
        status = "";
    }

    public BTC_OtaspStatusInfoMessage(final BTC_ATCommandsConstants inBTC_ATCommandsConstants) {
        this();

        if (null != inBTC_ATCommandsConstants){
            setATCommandsConstants(inBTC_ATCommandsConstants);
        }
    }

    public Object clone(){
        BTC_OtaspStatusInfoMessage msg = new BTC_OtaspStatusInfoMessage(ATCommandsConstants);

        msg.setEsn(getEsn());
        msg.setStatus(getStatus());

        return msg;
    }

    public int responseMsgType() {
        return 99;
    }

    /**
     * 5000 here, against 10000 in the parent request.
     */
    public int timeout() {
        return 5000;
    }

    /**
     * setATResponse is used to set the response attributes from a AT command response
     *
     * @param inATResponse - the AT response
     */
    public void setATResponse(final String inATResponse){
        // A null response leaves the status unchanged. The whole raw response becomes the status,
        // not a parsed field, although matchAtResponseToNeededFields still runs first.
        if (null != inATResponse){
            matchAtResponseToNeededFields(inATResponse);

            // The whole response is kept as the status
            setStatus(inATResponse);
        }
    }

    public boolean initialize() {
        boolean status = true;

        return status;
    }

    public void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * Getter and Setter Methods
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String inStatus) {
        this.status = inStatus;
    }


}
