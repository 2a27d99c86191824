/*
 * Carries a text message, a success flag and a priority as message type 0, with no wire format:
 * serialize returns one zero byte and deserialize does nothing.
 */
package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * Status Message
 */
public class BTC_StatusMessage extends BTC_ModemMessage {

    /**
     * A lower number means a higher priority: 0 is high, 1 medium, 2 low, and setPriority takes
     * any int without checking this range.
     */
    public static final int HIGH_PRIORITY   = 0;
    public static final int MEDIUM_PRIORITY = 1;
    public static final int LOW_PRIORITY    = 2;

    public static final boolean SUCCESS = true;
    public static final boolean FAIL    = false;

    /**
     * A new status defaults to an empty message, failure and low priority.
     */
    private String message = "";
    private boolean success = false;
    private int priority = LOW_PRIORITY;

    public BTC_StatusMessage() {
        super(0);
    }

    public BTC_StatusMessage(final BTC_ATCommandsConstants inBTC_ATCommandsConstants) {
        this();

        if (null != inBTC_ATCommandsConstants){
            setATCommandsConstants(inBTC_ATCommandsConstants);
        }
    }

    public Object clone(){
        // The copy shares the constants object and takes the priority, message and success flag;
        // the ESN is not carried over.
        BTC_StatusMessage msg = new BTC_StatusMessage(ATCommandsConstants);

        msg.setPriority(getPriority());
        msg.setMessage(getMessage());
        msg.setSuccess(isSuccess());

        return msg;
    }

    /*
     * Message Data Format
     */
    public void deserialize(byte[] data) {
    }

    public byte[] serialize(boolean hdrIsIncluded) {
        return new byte[1];
    }

    /*
     * Getter and Setter Methods
     */
    public String getMessage() {
        return message;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setMessage( String message ) {
        this.message = message;
    }

    public void setPriority( int priority ) {
        this.priority = priority;
    }

    public void setSuccess( boolean success ) {
        this.success = success;
    }

}
