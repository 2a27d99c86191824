/*
 * Holds a serial port name and a status string as message type 71, with no AT command or response
 * handling of its own. Its serialize and deserialize do no real work, so the data moves only
 * through the getters and setters.
 */
package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * Serial port Status Checking
 */
public class BTC_SerialPortStatusInfoMessage extends BTC_ModemMessage {

    /*****************************/
    /*       Public fields       */
    /*****************************/

    public static final String PORT_IN_USE  = "PORT_IN_USE";
    /**
     * Named values for the status field; status itself starts empty and setStatus takes any
     * string.
     */
    public static final String PORT_AVAILABLE = "PORT_AVAILABLE";

    /*****************************/
    /*      Private fields       */
    /*****************************/
    private String status = "";
    private String serialPortName = "";
    /*****************************/
    /*       Constructors        */
    /*****************************/

    public BTC_SerialPortStatusInfoMessage() {
        super(71);
    }

    public BTC_SerialPortStatusInfoMessage(final BTC_ATCommandsConstants inBTC_ATCommandsConstants) {
        this();

        if (null != inBTC_ATCommandsConstants){
            setATCommandsConstants(inBTC_ATCommandsConstants);
        }
    }


    @Override
    public Object clone(){

        // The copy gets the same constants object plus the port name and status; the ESN is not
        // copied here.
        BTC_SerialPortStatusInfoMessage infoMsg = new BTC_SerialPortStatusInfoMessage(this.ATCommandsConstants);

        infoMsg.setSerialPortName(getSerialPortName());
        infoMsg.setStatus(getStatus());

        return infoMsg;
    }

    /*****************************/
    /*        Methods            */
    /*****************************/

    /*
     * Message Data Format
     */
    public void deserialize(byte[] data) {
    }

    public byte[] serialize(boolean hdrIsIncluded) {
        // Returns a one-byte array holding zero whatever hdrIsIncluded is, and deserialize
        // likewise ignores its input.
        return new byte[1];
    }

    /*
     * Getter and Setter Methods
     */
    public String getSerialPortName() {
        return serialPortName;
    }

    public String getStatus() {
        return status;
    }

    public void setSerialPortName(String inPort) {
        this.serialPortName = inPort;
    }

    public void setStatus(String inStatus) {
        this.status = inStatus;
    }

}
