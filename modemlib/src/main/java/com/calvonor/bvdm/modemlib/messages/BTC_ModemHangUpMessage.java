package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * This class models the message that clients can send to the lib to control the modem state by either hanging up the modem
 * or setting it to always on.
 */
public class BTC_ModemHangUpMessage extends BTC_ModemMessage 
{

    // In BTC_ModemHangUpMessage the user can specify if he wants to hang up the call,
    // the default value is true
    private boolean hangUpCall = true;
    
    // In BTC_ModemHangUpMessage the user can specify if he wants to set the modem in 
    // always on mode, the default value is false
    private boolean alwaysOn = false;
    
    
    /**
     * Default constructor
     */
    public BTC_ModemHangUpMessage()
    {
        // The message type is 80. The reply it waits for is type 51, as responseMsgType shows.
        super( 80 );
    }

    /**
     * Constructor
     * 
     * @param inBTC_ATCommandsConstants, the AT command set
     */
    public BTC_ModemHangUpMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
    {
        this();
        if (null != inBTC_ATCommandsConstants)
        {
            setATCommandsConstants(inBTC_ATCommandsConstants);
        }
    }
    
    /**
     * Utility function to deep-copy BTC_ModemHangUpMessage objects. The client gets
     * a separate copy of the object and can modify it without affecting the internal object
     * state. This method implements the inherited <code>clone()</code> method of the 
     * <code>Object</code> class.
     * @return a BTC_ModemHangUpMessage object that is a clone of the existing object
     */
    @Override
    public Object clone()
    {
        BTC_ModemHangUpMessage msg = new BTC_ModemHangUpMessage( ATCommandsConstants );
        msg.setEsn( getEsn() );
        msg.setHangUpCall( isHangUpCall() );
        msg.setAlwaysOn( isAlwaysOn() );
               
        return msg;
    }
    
    /**
     * Function that builds the whole AT commands
     * @return String
     */
    @Override
    public String getATCommand()
    {
        // There are four outcomes. Hang up with always on sends initiation 0 and frequency 0, with
        // the hang-up chained on the same line. Hang up alone sends the bare hang-up command.
        // Always on alone sends initiation 1 and frequency 0. With neither flag set, this returns
        // "" and no command is built.
        String buffer = "";
        
        if (null != ATCommandsConstants)
        {
            // The hang up will be done first and then the always on
            if (isHangUpCall()) 
            {
                // If we enter here we must send to modem to hangup and if we are always on to send always on
                
                // If the modem hang up should also set the modem in always on
                if (isAlwaysOn())
                {
                    // Set needed AT commands
                    String[][] neededATCommands = {
                            { 
                                ATCommandsConstants.getATCommandValue("CONNECTION_PROFILE_INITIATION_SETTING_REQUEST"),
                                "0"
                            },
                            { 
                                ATCommandsConstants.getATCommandValue("CONNECTION_PROFILE_INITIATION_FREQUENCY_SETTING_REQUEST"),
                                "0"
                            }
                    };
        
                    // Build the setting command
                    buffer = new String(buildSettingATCommand(neededATCommands).getBytes());
                    
                    // Cut off the '\r'
                    buffer = buffer.substring(0,buffer.length() - 1);
                    
                    // Add the hang up command
                    String buffer1 = 
                        ATCommandsConstants.getATCommandValue("NETWORK_CONNECTION_HANG_UP_SETTING_REQUEST");
                    // The cut above assumes the built setting string ends in exactly one '\r',
                    // which is restored at the end. The whole chained line shares a single AT
                    // prefix. For example, a hang-up value of AT<cmd> is appended as ";<cmd>\r". A
                    // value without the prefix is appended as it is.
                    if (buffer1.startsWith("AT"))
                    {
                        // Drop the "AT" prefix since the commands are chained
                        buffer1 = buffer1.substring(2);
                    }
                    // Connect the buffers
                    buffer = buffer + ";" + buffer1 + "\r";
                }
                else
                {   // Build only the hang up command
                    // Set needed AT commands
                    
                    String[][]neededATCommands = {
                            { 
                            ATCommandsConstants.getATCommandValue("NETWORK_CONNECTION_HANG_UP_SETTING_REQUEST"),
                            ""
                            }
                    };
                    
                    // Just send the AT command
                    
                    String tobesendATCommands[] = new String[neededATCommands.length];
                
                    // The hang-up row carries an empty value and is sent as a plain command with
                    // buildATCommand, not as a setting. So only column 0 of each row is kept.
                    for (int index=0; index < neededATCommands.length; index++)
                    {
                        tobesendATCommands[index] = neededATCommands[index][0];
                    }
                    // Build the command
                    buffer = new String(buildATCommand(tobesendATCommands).getBytes());
                }
            }
            else
            {   // Here we don't hang up the modem so we need to set the modem as always on if it was requested
               // Without a hang-up, initiation is set to "1". The hang-up path sets it to "0".
               // Frequency is "0" in both paths.
               if (isAlwaysOn())
                {
                
                    // Set needed AT commands
                    String[][] neededATCommands = {
                            { 
                            ATCommandsConstants.getATCommandValue("CONNECTION_PROFILE_INITIATION_SETTING_REQUEST"),
                            "1"},
                    { 
                            ATCommandsConstants.getATCommandValue("CONNECTION_PROFILE_INITIATION_FREQUENCY_SETTING_REQUEST"),
                            "0"
                    }};
        
                    buffer = new String(buildSettingATCommand(neededATCommands).getBytes());
                }            
            }         
        }
        
        return(buffer);
    }
    
    /**
     * Sets the modem hang up flag
     * @param inHangUpStatus, the hang up flag
     */
    public void setHangUpCall(boolean inHangUpStatus)
    {
        hangUpCall = inHangUpStatus;
    }

    /**
     * Get the hang up flag
     * @return boolean, the hang up flag
     */
    public boolean isHangUpCall()
    {
        return (hangUpCall);
    }
   
    /**
     * Set always on flag
     * @param inAlwaysOn, the always on flag
     */
    public void setAlwaysOn(boolean inAlwaysOn)
    {
        alwaysOn = inAlwaysOn;
    }

    /**
     * Get the always on flag
     * @return boolean, the always on flag
     */
    public boolean isAlwaysOn()
    {
        return (alwaysOn);
    }    
    
    // ---------------------------
    // Functions that must be overriden in the extended classes 
    // to obtain the right message type (response and timeout)
    // ---------------------------        
    
    /**
     * Get the possible response message type from the modem lib
     * @return int, the response message type
     */
    @Override
    public int responseMsgType()
    {
        // This reply type 51 is also the one the IP pass-through info message returns for its
        // setting command.
        return ( 51 );
    }
    
    /**
     * Get the timeout of this message
     * @return int, the timeout
     */
    @Override
    public int timeout()
    {
        // This is the longest timeout among these messages.
        return ( 40000 );
    }
}
