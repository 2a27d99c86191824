package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * The operation mode info message.
 * <br>
 * An operation mode message is send from the modem to the Android device, and
 * is the anticipted response to an operation mode info request message.
 */
public class BTC_ModemOperationModeInfoMessage extends BTC_ModemMessage
{
	/**
	 * The default class constructor.
	 */
	public BTC_ModemOperationModeInfoMessage()
	{
		// BTC_ModemMessage message type constructor
		super(38);
	}

    /**
     * Class Constructor
     * passing it the passed BTC_ATCommandsConstants object reference.
     * It creates an instance of a BTC_ModemOperationModeInfoMessage
     * object using the passed BTC_ATCommandsConstants object as the source for
     * the AT Commands the message uses to interact with the modem.
     * 
     * @param inBTC_ATCommandsConstants A reference to a BTC_ATCommandsConstants
     *                                  object used as the source for the AT
     *                                  Commands the message uses to interact
     *                                  with the modem.
     */
    public BTC_ModemOperationModeInfoMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
    {
        // Default Constructor        
        this();
        
        // ATCommandsConstants
        if (null != inBTC_ATCommandsConstants)
            setATCommandsConstants(inBTC_ATCommandsConstants);
    }
    
    /**
     * Class Constructor used to set the
     * operation mode to the passed value.
     * It creates an instance of a BTC_ModemOperationModeInfoMessage
     * object with the passed operation mode.
     * 
     * @param inMode The mode of modem operation
     */
    public BTC_ModemOperationModeInfoMessage(String inMode)
    {
        // Calls super directly rather than this(), so no constants are set. The type is still 38.
        super(38);
        // The value is stored unchecked, so a null argument leaves mode null rather than the
        // default "".
        setMode(inMode);
    }

    /* (non-Javadoc)
     * @see com.calvonor.bvdm.modemlib.messages.BTC_ModemMessage#clone()
     */
    @Override
    public Object clone()
    {
        // Copies the esn and mode. The constants pass through the constructor.
        BTC_ModemOperationModeInfoMessage msg = new BTC_ModemOperationModeInfoMessage(ATCommandsConstants);
        
        // esn
        msg.setEsn(getEsn());

        // Mode
        msg.setMode(getMode());

        return msg;
    }

    /**
     * Input is ignored. Mode changes only through the setter or the mode constructor.
     */
    @Override
    public void deserialize(byte[] inData)
    {
    }

    @Override
    public byte [] serialize(boolean inCheckSumValid)
    {
        // Always a single zero byte, whatever the checksum flag.
        return new byte[1];
    }

	/**
	 * The currently modem operating mode
	 */
	private String mode = "";
    /**
     * Known mode values. setMode does not check its argument against them.
     */
    public static final String DIAGNOSTIC_MODE = "DIAGNOSTIC";
    public static final String CONFIGURATION_MODE = "CONFIGURATION";
    public static final String GPS_MODE = "GPS";
    public static final String ACTIVATION_MODE = "ACTIVATION";
    public static final String CONNECTION_PROFILE_MODE = "CONNECTION_PROFILE";
    
	/**
	 * Returns the currently modem operating mode
	 * @return The modem operating mode
	 */
	public String getMode()
	{
		return mode;
	}

	/**
	 * Sets the current modem operating mode
	 * @param inMode The modem operating mode
	 */
	public void setMode(String inMode)
	{
		mode = inMode;
	}
}
