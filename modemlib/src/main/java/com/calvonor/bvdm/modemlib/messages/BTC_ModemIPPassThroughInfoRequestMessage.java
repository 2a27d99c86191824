package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
* This class models the message that clients can send to the lib to request information
* regarding the status and the setting of the connection used for IP pass-through on the modem.
* Upon receiving the answer from the modem, the modem lib sends a
* <code>BTC_ModemIPPassThroughInfoMessage</code> to the client containing the requested information.
*/
public class BTC_ModemIPPassThroughInfoRequestMessage extends BTC_ModemMessage 
{
    
    /**
     * Default constructor 
     */
    public BTC_ModemIPPassThroughInfoRequestMessage()
    {
        // The request type is 110. The info subclass replaces its absolute type with 109 after
        // this constructor runs.
        super( 110 );
    }
    
    /**
     * Constructor 
     * @param inBTC_ATCommandsConstants, the AT set of commands
     */
    public BTC_ModemIPPassThroughInfoRequestMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
    {
        this();
        if (null != inBTC_ATCommandsConstants)
        {
            setATCommandsConstants(inBTC_ATCommandsConstants);
        }
    }

    /**
     * Utility function to deep-copy BTC_ModemIPPassThroughInfoRequestMessage objects. The client gets
     * a separate copy of the object and can modify it without affecting the internal object
     * state. This method implements the inherited <code>clone()</code> method of the 
     * <code>Object</code> class.
     * @return a BTC_ModemIPPassThroughInfoRequestMessage object that is a clone of the existing object
     */
    @Override
    public Object clone()
    {
        // Only the ESN is copied. The command set object is handed on by reference through the
        // constructor.
        BTC_ModemIPPassThroughInfoRequestMessage msg = new BTC_ModemIPPassThroughInfoRequestMessage( ATCommandsConstants );
        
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
            // There are two {request key, response key} rows, action then connection. The request
            // keys are the names the info subclass reads action and connection under.
            String[][] neededATCommands = {
                    {"IP_PASSTHROUGH_ACTION_INFO_REQUEST", 
                     "IP_PASSTHROUGH_ACTION_INFO_RESPONSE"},
                    
                    {"IP_PASSTHROUGH_CONNECTION_INFO_REQUEST", 
                     "IP_PASSTHROUGH_CONNECTION_INFO_RESPONSE"}};
            return(neededATCommands);
        }
        else
        {
            String[][] returnString = null;
            return(returnString);
        }

    }
    
    // ---------------------------
    // Functions that must be overriden in the extended classes 
    // to obtain the right message type (response and timeout)
    // ---------------------------        
        
    /**
     * Get the possible response message type received from the modem lib
     * @return int, the response message type
     */
    @Override
    public int responseMsgType()
    {
        // Replies to this request are type 109, the absolute type of
        // BTC_ModemIPPassThroughInfoMessage.
        return ( 109 );
    }
    
    /**
     * Get the timeout of this message
     * @return int, the timeout of the message
     */
    @Override
    public int timeout()
    {
        // This timeout is longer than the 1000 the info subclass uses for its setting command.
        return ( 10000 );
    }        
}
