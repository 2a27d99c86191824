package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * This class models the message that clients can send to the lib to request information regarding
 * the ODOMETER that is set on the modem. After the modem lib receives this message, it queries the
 * modem for information about the ODOMETER that is currently set. Upon receiving the answer from
 * the modem, the modem lib sends a BTC_ModemGpsOdometerInfoMessage to the client containing
 * the requested information.
 */
public class BTC_ModemGpsOdometerInfoRequestMessage extends BTC_ModemMessage 
{
    
    /**
     * Default constructor
     */
    public BTC_ModemGpsOdometerInfoRequestMessage()
    {
        // The request type is 82. The info subclass replaces its absolute type with 81 after this
        // constructor runs.
        super( 82 );
    }
    
    /**
     * Constructor
     * 
     * @param inBTC_ATCommandsConstants, the AT command set
     */
    public BTC_ModemGpsOdometerInfoRequestMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
    {
        this();
        if (null != inBTC_ATCommandsConstants)
        {
            setATCommandsConstants(inBTC_ATCommandsConstants);
        }
    }
    
    /**
     * Utility function to deep-copy BTC_ModemGpsOdometerInfoRequestMessage objects. The client gets
     * a separate copy of the object and can modify it without affecting the internal object
     * state. This method implements the inherited <code>clone()</code> method of the 
     * <code>Object</code> class.
     * @return a BTC_ModemGpsOdometerInfoRequestMessage object that is a clone of the existing object
     */
    @Override
    public Object clone()
    {
        // Only the ESN is copied. The command set object is handed on by reference through the
        // constructor.
        BTC_ModemGpsOdometerInfoRequestMessage msg = new BTC_ModemGpsOdometerInfoRequestMessage( ATCommandsConstants );
        
        // Copy the internal variables
        msg.setEsn( getEsn() );

        return msg;
    }    
    
    /**
     * Get the information request AT commands
     * @return String[][], the AT commands
     */
    @Override
    public String[][] getATInfoRequestAsArray()
    {
        // Without a command set this returns null instead of an empty array, so callers must
        // handle null.
        if (null != ATCommandsConstants)
        {
            // Set needed AT commands
            String[][] neededATCommands = {{"ODOMETER_DISTANCE_TRAVELLED_INFO_REQUEST" , "ODOMETER_DISTANCE_TRAVELLED_INFO_RESPONSE"}};
            return(neededATCommands);
        }
        else
        {
            String[][] returnString = null;
            return returnString;
        }
    }    
    
    /**
     * Get the possible response message type from the modem lib
     * @return int, the message response type
     */
    @Override
    public int responseMsgType()
    {
        // Replies to this request are the info message type 81.
        return ( 81 );
    }
    
    /**
     * Get timeout of this message
     * @return int, the timeout
     */
    @Override
    public int timeout()
    {
        // This timeout is longer than the 3000 the info subclass uses for its setting command.
        return ( 10000 );
    }    
}
