package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * This class models the message that should be received from the lib when sending the message
 * <code>BTC_ModemGpsSafeModeControlRequestInfoMessage</code>. Clients send objects of
 * <code>BTC_ModemGpsSafeModeControlRequestInfoMessage</code> class to the modem lib to
 * request information regarding the GPS Safe Mode Control settings of the modem. The lib replies to the
 * <code>BTC_ModemGpsSafeModeControlRequestInfoMessage</code> by sending a
 * <code>BTC_ModemGpsSafeModeControlInfoMessage</code> message that contains the requested information.
 */
public class BTC_ModemGpsSafeModeControlInfoMessage extends BTC_ModemGpsSafeModeControlRequestInfoMessage 
{
    
    // Start and stop values for GPS reporting
    public static final int STOP_GPS_REPORTING = 0;
    /**
     * Only 0 and 1 are named here. The int setter accepts any value, and the String setter accepts
     * any parseable integer.
     */
    public static final int START_GPS_REPORTING = 1;
    
    // The actual Gps Reporting value
    private int gpsReporting = STOP_GPS_REPORTING; // Default
    
    /**
     * Default constructor 
     */
    public BTC_ModemGpsSafeModeControlInfoMessage()
    {
        // super() passes 26 through the request constructor; the type 25 set next is applied after
        // it.
        super();
        
        // The absolute message type is BTC_ModemGpsSafeModeControlInfoMessage
        setAbsoluteMsgType( 25 );
    }
    
    /**
     * Constructor 
     * @param inBTC_ATCommandsConstants, the AT set of commands
     */
    public BTC_ModemGpsSafeModeControlInfoMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
    {
        this();
        if (null != inBTC_ATCommandsConstants)
        {
            setATCommandsConstants(inBTC_ATCommandsConstants);
        }
    }
    
    /**
     * Utility function to deep-copy BTC_ModemGpsSafeModeControlInfoMessage objects. The client gets
     * a separate copy of the object and can modify it without affecting the internal object
     * state. This method implements the inherited <code>clone()</code> method of the 
     * <code>Object</code> class. Overriding this method allows us to invoke it on the
     * <code>BTC_ModemGpsSafeModeControlInfoMessage</code> class.
     * @return a BTC_ModemGpsSafeModeControlInfoMessage object that is a clone of the existing object
     */
    @Override
    public Object clone()
    {
        // Built through the constructor, so the type 25 and the same command set object carry
        // over; the ESN is copied.
        BTC_ModemGpsSafeModeControlInfoMessage msg = new BTC_ModemGpsSafeModeControlInfoMessage( ATCommandsConstants );
        msg.setEsn( getEsn() );
        msg.setGpsReporting( getGpsReporting() );
        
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
            matchAtResponseToNeededFields(inATResponse);
            // The value is read under the info-request key after the whole response is matched. If
            // the value is null or not numeric, the String setter keeps the previous gpsReporting.
            setGpsReporting(getAttriuteValue("GPS_SAFE_MODE_SERIAL_PORT_CONTROL_INFO_REQUEST"));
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
                    {ATCommandsConstants.getATCommandValue("GPS_SAFE_MODE_SERIAL_PORT_CONTROL_SETTING_REQUEST") , getGpsReporting() + ""  }};
            // The int becomes its decimal text, so START_GPS_REPORTING sends "1". This call passes
            // an extra false argument, a different buildSettingATCommand overload from the one the
            // other setting messages use.
            buffer = new String(buildSettingATCommand(neededATCommands,false).getBytes());
        }
        return(buffer);
    }
    
    /**
     * Set the Gps reporting
     * @param inGpsReporting
     */
    public void setGpsReporting(int inGpsReporting)
    {
        gpsReporting = inGpsReporting;
    }
    
    /**
     * Set the Gps reporting from a String
     * @param inGpsReporting
     */
    public void setGpsReporting(String inGpsReporting)
    {
        if (null != inGpsReporting)
        {
            // parseInt throws on values such as "" or "1 ". The exception is dropped and the
            // previous value, initially STOP_GPS_REPORTING, stays.
            try
            {
                gpsReporting = Integer.parseInt(inGpsReporting);
            }
            catch (Exception ex)
            {
                 ex = null;
            }
        }
    }
    
    /**
     * Get the Gps Reporting
     * @return int
     */
    public int getGpsReporting()
    {
        return(gpsReporting);
    }
    
}
