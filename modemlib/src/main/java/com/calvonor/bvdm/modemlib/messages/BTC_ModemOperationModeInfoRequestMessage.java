package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * The operation mode info request message.
 * <br>
 * An operation mode info request message is sent from the Android device to the
 * modem, and is the outgoing request to support enquiring about modem
 * operating mode.
 * <br>
 * The anticipated return message is the BTC_ModemOperationModeInfoMessage.
 * <br>
 * See: BTC_ModemOperationModeInfoMessage
 */
public class BTC_ModemOperationModeInfoRequestMessage extends BTC_ModemMessage
{
    // ----------- CONSTRUCTORS ----------------------------------------------
    /**
     * The default class constructor.
     */
    public BTC_ModemOperationModeInfoRequestMessage()
    {
        // Type 37. responseMsgType below names 38, the type the operation mode info message uses.
        super(37);
    }

    /**
     * Class Constructor
     * passing it the passed BTC_ATCommandsConstants object reference.
     * It creates an instance of a
     * BTC_ModemOperationModeInfoRequestMessage object using the passed
     * BTC_ATCommandsConstants object as the source for
     * the AT Commands the message uses to interact with the modem.
     * 
     * @param inBTC_ATCommandsConstants
     *            A reference to a BTC_ATCommandsConstants object used as the
     *            source for the AT Commands the message uses to interact with
     *            the modem.
     */
    public BTC_ModemOperationModeInfoRequestMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
    {
        // Default Constructor        
        this();
        
        // ATCommandsConstants
        if (null != inBTC_ATCommandsConstants)
            setATCommandsConstants(inBTC_ATCommandsConstants);
    }
      
    /* (non-Javadoc)
     * @see com.calvonor.bvdm.modemlib.messages.BTC_ModemMessage#clone()
     */
    @Override
    public Object clone()
    {
        // Only the esn is copied. The constants pass through the constructor.
        BTC_ModemOperationModeInfoRequestMessage msg = new BTC_ModemOperationModeInfoRequestMessage(ATCommandsConstants);
        
        // esn
        msg.setEsn(getEsn());

        return msg;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.calvonor.bvdm.modemlib.messages.BTC_ModemMessage#deserialize(byte[])
     */
    @Override
    public void deserialize(byte[] inData)
    {
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.calvonor.bvdm.modemlib.messages.BTC_ModemMessage#serialize(boolean)
     */
    @Override
    public byte[] serialize(boolean inCheckSumValid)
    {
        // Always a single zero byte, and the flag is not used. Input to deserialize is ignored as
        // well.
        return new byte[1];
    }

    @Override
    public int responseMsgType()
    {
        // Must stay in step with the 38 passed to super in BTC_ModemOperationModeInfoMessage.
        return 38;
    }

    @Override
    public int timeout()
    {
        // The same 10000 timeout as the other info requests here.
        return 10000;
    }
}
