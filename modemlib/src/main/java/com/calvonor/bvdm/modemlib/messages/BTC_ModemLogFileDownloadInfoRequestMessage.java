package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * This class models the message that clients can send to the lib to 
 * obtain information about the log file download session state.
 *  
 */
public class BTC_ModemLogFileDownloadInfoRequestMessage extends BTC_ModemMessage 
{
    // Possible download session status values
    public static final int UNKNOWN_DOWNLOAD_SESSION_STATE = -1;
    /**
     * Only these three states are named, but both setters accept any int, so other values can
     * appear.
     */
    public static final int CLOSED_DOWNLOAD_SESSION_STATE = 0;
    public static final int OPENED_DOWNLOAD_SESSION_STATE = 1;
    
    // The download session state 0 or 1
    private int downloadSessionState = UNKNOWN_DOWNLOAD_SESSION_STATE;
    
    /**
     * Default constructor 
     */
    public BTC_ModemLogFileDownloadInfoRequestMessage()
    {
        // The request type is 102. The info subclass replaces its absolute type with 101 after
        // this constructor runs.
        super( 102 );
    }
    
    /**
     * Constructor 
     * @param inBTC_ATCommandsConstants, the AT set of commands
     */
    public BTC_ModemLogFileDownloadInfoRequestMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
    {
        this();
        if (null != inBTC_ATCommandsConstants)
        {
            setATCommandsConstants(inBTC_ATCommandsConstants);
        }
    }
    
    /**
     * Utility function to deep-copy BTC_ModemLogFileDownloadInfoRequestMessage objects. The client gets
     * a separate copy of the object and can modify it without affecting the internal object
     * state. This method implements the inherited <code>clone()</code> method of the 
     * <code>Object</code> class. Overriding this method allows us to invoke it on the
     * <code>BTC_ModemLogFileDownloadInfoRequestMessage</code> class.
     * @return a BTC_ModemLogFileDownloadInfoRequestMessage object that is a clone of the existing object
     */
    @Override
    public Object clone()
    {
        // The ESN and the download session state are copied. The command set object is handed on
        // by reference through the constructor.
        BTC_ModemLogFileDownloadInfoRequestMessage msg = new BTC_ModemLogFileDownloadInfoRequestMessage( ATCommandsConstants );
        msg.setEsn( getEsn() );
        msg.setDownloadSessionState(getDownloadSessionState());
        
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
            String[][] neededATCommands = {{"LOGFILE_DOWNLOAD_INFO_REQUEST" , "LOGFILE_DOWNLOAD_INFO_RESPONSE"}};
            return(neededATCommands);
        }
        else
        {
            String[][] returnString = null;
            return returnString;
        }
    }    


    /**
     * Set the modem response of the AT command 
     * @param inATResponse, it contains ATResponse information
     */
    public void setATResponse(String inATResponse)
    {
        // A null response leaves the session state unchanged. The info subclass overrides this
        // method, so there the session state is not parsed from the response.
        if (null != inATResponse)
        {
            matchAtResponseToNeededFields(inATResponse);        
            setDownloadSessionStateAsString(getAttriuteValue("LOGFILE_DOWNLOAD_INFO_REQUEST"));
        }
    }
    
    /**
     * Set the download session state from a String
     * @param inDownloadSessionState
     */
     public void setDownloadSessionStateAsString(String inDownloadSessionState)
    {
        if (null != inDownloadSessionState)
        {
            try
            {
                // parseInt throws on a non-numeric value. The exception is dropped and the
                // previous state, initially UNKNOWN_DOWNLOAD_SESSION_STATE, stays.
                downloadSessionState = Integer.parseInt(inDownloadSessionState);
            }
            catch (Exception ex)
            {
                 ex = null;
            }
        }
    }

    /**
     * Set the download session state
     * @param inDownloadSessionState
     */
     public void setDownloadSessionState(int inDownloadSessionState)
    {
         downloadSessionState = inDownloadSessionState;
    }
     
    /**
     * Get the download session state
     * @return int
     */
    public int getDownloadSessionState()
    {
        return(downloadSessionState);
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
        // Replies to this request are the info message type 101.
        return ( 101 );
    }
    
    /**
     * Get timeout of this message
     * @return int, the timeout
     */
    @Override
    public int timeout()
    {
        // This timeout is longer than the 3000 the info subclass returns.
        return ( 10000 );
    }    

}
