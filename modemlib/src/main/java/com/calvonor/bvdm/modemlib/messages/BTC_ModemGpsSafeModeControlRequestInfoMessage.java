package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * This class models the message that clients can send to the lib to request information regarding
 * the GPS Safe Mode Control that is set on the modem. After the modem lib receives this message, it queries the
 * modem for information about the GPS Safe Mode Control that is currently set. Upon receiving the answer from
 * the modem, the modem lib sends a BTC_ModemGpsSafeModeControlInfoMessage to the client containing
 * the requested information.
 * 
 */
public class BTC_ModemGpsSafeModeControlRequestInfoMessage extends BTC_ModemMessage 
{
    
    /**
     * Default constructor
     */
    public BTC_ModemGpsSafeModeControlRequestInfoMessage()
    {
        // The request type is 26. The info subclass replaces its absolute type with 25 after this
        // constructor runs.
        super( 26 );
    }
    
    /**
     * Constructor
     * 
     * @param inBTC_ATCommandsConstants, the AT command set
     */
    public BTC_ModemGpsSafeModeControlRequestInfoMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
    {
        this();
        if (null != inBTC_ATCommandsConstants)
        {
            setATCommandsConstants(inBTC_ATCommandsConstants);
        }
    }
    
    /**
     * Utility function to deep-copy BTC_ModemGpsSafeModeControlRequestInfoMessage objects. 
     * The client gets a separate copy of the object and can modify it without affecting the 
     * internal object state. This method implements the inherited <code>clone()</code> method
     * of the <code>Object</code> class.
     * @return a BTC_ModemGpsSafeModeControlRequestInfoMessage object that is a clone of the existing object
     */
    @Override
    public Object clone()
    {
        // Only the ESN is copied. The command set object is handed on by reference through the
        // constructor.
        BTC_ModemGpsSafeModeControlRequestInfoMessage msg = new BTC_ModemGpsSafeModeControlRequestInfoMessage( ATCommandsConstants );
        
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
        // Without a command set this returns null, not an empty array.
        if (null != ATCommandsConstants)
        {
            // Set needed AT commands
            String[][] neededATCommands = {{"GPS_SAFE_MODE_SERIAL_PORT_CONTROL_INFO_REQUEST" , "GPS_SAFE_MODE_SERIAL_PORT_CONTROL_INFO_RESPONSE"}};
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
        // Replies to this request are the info message type 25.
        return ( 25 );
    }
    
    /**
     * Get timeout of this message
     * @return int, the timeout
     */
    @Override
    public int timeout()
    {
        return ( 10000 );
    }    
}
