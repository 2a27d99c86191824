package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
*
* This class models the message that should be received from the lib when sending the message
<code>BTC_ModemIPPassThroughInfoRequestMessage</code>. Clients send objects of
<code>BTC_ModemIPPassThroughInfoRequestMessage</code> class to the modem lib to
* request information regarding the status and the setting of the connection 
* used for IP pass-through on the modem. The lib replies to the <code>
* BTC_ModemIPPassThroughInfoRequestMessage</code> by sending a 
* <code>BTC_ModemIPPassThroughInfoMessage</code> message that contains the 
* requested information. 
*/
public class BTC_ModemIPPassThroughInfoMessage extends BTC_ModemIPPassThroughInfoRequestMessage 
{
    
    /**
     * Both start empty. If never set, each is sent as an empty setting value in getATCommand.
     */
    private String action = "";
    private String connection = "";
    
    /**
     * Default constructor 
     */
    public BTC_ModemIPPassThroughInfoMessage()
    {
        // super() passes 110 through the request constructor; the type 109 set next is applied
        // after it.
        super();
        
        // The absolute message type is BTC_ModemIPPassThroughInfoMessage
        setAbsoluteMsgType( 109 );
    }
    
    /**
     * Constructor 
     * @param inBTC_ATCommandsConstants, the AT set of commands
     */
    public BTC_ModemIPPassThroughInfoMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
    {
        this();
        if (null != inBTC_ATCommandsConstants)
        {
            setATCommandsConstants(inBTC_ATCommandsConstants);
        }
    }    
    
    /**
     * Utility function to deep-copy BTC_ModemIPPassThroughInfoMessage objects. The client gets
     * a separate copy of the object and can modify it without affecting the internal object
     * state. This method implements the inherited <code>clone()</code> method of the 
     * <code>Object</code> class. Overriding this method allows us to invoke it on the
     * <code>BTC_ModemIPPassThroughInfoMessage</code> class.
     * @return a BTC_ModemIPPassThroughInfoMessage object that is a clone of the existing object
     */
    @Override
    public Object clone()
    {
        // Built through the constructor so the type 109 and the same command set object carry
        // over. The ESN, action and connection are copied.
        BTC_ModemIPPassThroughInfoMessage msg = new BTC_ModemIPPassThroughInfoMessage( ATCommandsConstants );
        msg.setEsn( getEsn() );
        msg.setAction( getAction() );
        msg.setConnection( getConnection() );
        
        return msg;
    }    

    /**
     * Set the modem response of the AT command 
     * @param inATResponse, it contains ATResponse information
     */
    public void setATResponse(String inATResponse)
    {
        if (null != inATResponse)
        {
            // Both values are read under their info-request keys after the whole response is
            // matched once. A null response leaves action and connection unchanged.
            matchAtResponseToNeededFields(inATResponse);
            setAction(getAttriuteValue("IP_PASSTHROUGH_ACTION_INFO_REQUEST"));
            setConnection(getAttriuteValue("IP_PASSTHROUGH_CONNECTION_INFO_REQUEST"));
        }
    }
    
    /**
     * Build the AT command for setting mode
     * @return String, the AT command
     */
    @Override
    public String getATCommand()
    {
        String buffer = "";
        if (null != ATCommandsConstants)
        {
            // Set needed AT commands
            String[][] neededATCommands = {
                    {ATCommandsConstants.getATCommandValue("IP_PASSTHROUGH_ACTION_SETTING_REQUEST") , getAction() },
                    {ATCommandsConstants.getATCommandValue("IP_PASSTHROUGH_CONNECTION_SETTING_REQUEST")  , getConnection()}};
            // Two rows go into one setting command, action first and then connection, each with
            // its value as stored.
            buffer = new String(buildSettingATCommand(neededATCommands).getBytes());
        }
        return(buffer);
    }

    /**
     * Set the action (enable/disable)
     */
    public void setAction(String inAction)
    {
        action = inAction;
    }

    /**
     * Set the connection type
     * @param inConnection
     */
    public void setConnection(String inConnection)
    {
        connection = inConnection;
    }

    // for the ones who don't know the values
    public void setConnectionFromString(String inConnection)
    {
        // Names are compared ignoring case. "ethernet" gives "1", "USB" gives "2" and "Serial"
        // gives "3". Any other name leaves the connection as it was.
        if (inConnection.equalsIgnoreCase("Ethernet"))
        {
            setConnection("1");
        }
        else if (inConnection.equalsIgnoreCase("USB"))
        {
            setConnection("2");
        }
        else 
            if (inConnection.equalsIgnoreCase("Serial"))
        {   
            setConnection("3");
        }
    }    
    
    /**
     * Get the Action (enable, disable)
     * @return String
     */
    public String getAction()
    {
        return(action);
    }
    
    /**
     * Get the connection type
     * @return String
     */
    public String getConnection()
    {
        return(connection);
    }    
    
        /**
      * Get the possible response message type from the modem lib
      * @return int, the response message type
     */
    @Override
    public int responseMsgType()
    {
        // The setting reply is type 51, the same as the hang-up message, not this class's own 109.
        return (51);
    }
    
    /**
     * Get timeout of this message
     * @return int, the timeout
     */
    @Override
    public int timeout()
    {
        // The setting round trip gets 1000. The info request gets 10000.
        return ( 1000 );
    }
       
}
