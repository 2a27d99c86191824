package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * This class models the message that should be received from the lib when sending the message
 * <code>BTC_ModemGpsOdometerInfoRequestMessage</code>. Clients send objects of
 * <code>BTC_ModemGpsOdometerInfoRequestMessage</code> class to the modem lib to
 * request information regarding the ODOMETER settings of the modem. The lib replies to the
 * <code>BTC_ModemGpsOdometerInfoRequestMessage</code> by sending a
 * <code>BTC_ModemGpsOdometerInfoMessage</code> message that contains the requested information.
 */
public class BTC_ModemGpsOdometerInfoMessage extends BTC_ModemGpsOdometerInfoRequestMessage 
{
    
    // The distance travelled
    private String distanceTravelled = "0";
    
    /**
     * Default constructor 
     */
    public BTC_ModemGpsOdometerInfoMessage()
    {
        // super() runs the request constructor first, which passes 82 to the base; the type 81 set
        // next is applied after it, so it is the one in effect.
        super();
        
        // The absolute message type is BTC_ModemGpsOdometerInfoMessage
        setAbsoluteMsgType( 81 );
    }
    
    /**
     * Constructor 
     * @param inBTC_ATCommandsConstants, the AT set of commands
     */
    public BTC_ModemGpsOdometerInfoMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
    {
        this();
        // A null command set is skipped, and the object keeps whatever the default constructor
        // left.
        if (null != inBTC_ATCommandsConstants)
        {
            setATCommandsConstants(inBTC_ATCommandsConstants);
        }
    }
    
/**
     * Utility function to deep-copy BTC_ModemGpsOdometerInfoMessage objects. The client gets
     * a separate copy of the object and can modify it without affecting the internal object
     * state. This method implements the inherited <code>clone()</code> method of the 
     * <code>Object</code> class. Overriding this method allows us to invoke it on the
     * <code>BTC_ModemGpsOdometerInfoMessage</code> class.
     * @return a BTC_ModemGpsOdometerInfoMessage object that is a clone of the existing object
     */
    @Override
    public Object clone()
    {
        // Built through the constructor so the type 81 and the same command set object carry over;
        // ESN and distance are then copied.
        BTC_ModemGpsOdometerInfoMessage msg = new BTC_ModemGpsOdometerInfoMessage( ATCommandsConstants );
        msg.setEsn( getEsn() );
        msg.setDistanceTravelled(getDistanceTravelled());
        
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
            // The whole response is matched first. The distance is then read under the
            // info-request key, the same key the request class lists in getATInfoRequestAsArray. A
            // null response leaves the distance unchanged.
            matchAtResponseToNeededFields(inATResponse);
            setDistanceTravelled(getAttriuteValue("ODOMETER_DISTANCE_TRAVELLED_INFO_REQUEST"));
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
                    {ATCommandsConstants.getATCommandValue("ODOMETER_DISTANCE_TRAVELLED_SETTING_REQUEST") , getDistanceTravelled() }};
            // The distance string is sent verbatim as the setting value; "0" is sent if it was
            // never set. For example, a distance of "1500" is paired with the odometer setting
            // command.
            buffer = new String(buildSettingATCommand(neededATCommands).getBytes());
        }
        return(buffer);
    }
    
    /**
     * Set distance travelled
     * @param inDistanceTravelled, the value distance travelled to be set at the modem
     */
    public void setDistanceTravelled(String inDistanceTravelled)
    {
        distanceTravelled = inDistanceTravelled;
    }

    /**
     * Get the distance travelled
     * @return String, the distance travelled
     */
    public String getDistanceTravelled()
    {
        return(distanceTravelled);
    }
    
    /**
     * Get the possible response message type from the modem lib
     * @return int, the response message type
     */
    @Override
    public int responseMsgType()
    {
        // The request class returns the same 81, so a reply to either message is this class.
        return ( 81 );
    }
    
    /**
     * Get timeout of this message
     * @return int, the timeout
     */
    @Override
    public int timeout()
    {
        // The setting round trip gets 3000, while the info request gets 10000.
        return ( 3000 );
    }   
    
}
