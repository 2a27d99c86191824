package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * This class models the message that holds information about a log file
 * download from the modem.
 *  
 */
public class BTC_ModemLogFileDownloadInfoMessage extends BTC_ModemLogFileDownloadInfoRequestMessage 
{
	// The modem status
    private String status = "";

    // The file path
    private String filePath = "";
    
    // The ftp user
    private String ftpUser = "";
    
    // The ftp password
    private String ftpPassword = "";

    // The file status
    private int logfileStatus = -1;

    // The download session reply string
    private String downloadSessionReplyString = "";
    
    // The download session reply status
    private int downloadSessionReplyStatus = -1; 
    
    /**
     * Default constructor 
     */
    public BTC_ModemLogFileDownloadInfoMessage()
    {
        // super() passes 102 through the request constructor; the type 101 set next is applied
        // after it.
        super();
        
        // The absolute message type is BTC_ModemLogFileDownloadInfoMessage
        setAbsoluteMsgType( 101 );
    }
    
    /**
     * Constructor 
     * @param inBTC_ATCommandsConstants, the AT set of commands
     */
    public BTC_ModemLogFileDownloadInfoMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
    {
        this();
        if (null != inBTC_ATCommandsConstants)
        {
            setATCommandsConstants(inBTC_ATCommandsConstants);
        }
    }
    
    /**
     * Utility function to deep-copy BTC_ModemLogFileDownloadInfoMessage objects. The client gets
     * a separate copy of the object and can modify it without affecting the internal object
     * state. This method implements the inherited <code>clone()</code> method of the 
     * <code>Object</code> class. Overriding this method allows us to invoke it on the
     * <code>BTC_ModemLogFileDownloadInfoMessage</code> class.
     * @return a BTC_ModemLogFileDownloadInfoMessage object that is a clone of the existing object
     */
    @Override
    public Object clone()
    {
        // Built through the constructor so the type 101 and the same command set object carry
        // over. Then the ESN, the inherited session state and all seven of this class's own
        // fields are copied.
        BTC_ModemLogFileDownloadInfoMessage msg = new BTC_ModemLogFileDownloadInfoMessage( ATCommandsConstants );
        msg.setEsn( getEsn() );
        msg.setDownloadSessionState(getDownloadSessionState());
        msg.setFilePath(getFilePath());
        msg.setFtpPassword(getFtpPassword());
        msg.setFtpUser(getFtpUser());
        msg.setLogfileStatus(getLogfileStatus());
        // The reply string and reply status are read from the fields directly, not through their
        // getters.
        msg.setDownloadSessionReplyString(downloadSessionReplyString);
        msg.setDownloadSessionReplyStatus(downloadSessionReplyStatus);
        msg.setStatus(getStatus());
        
        return msg;
    }    
    
    /**
     * Set the modem response of the AT command 
     * @param inATResponse, it contains ATResponse information
     */
    @Override
    public void setATResponse(String inATResponse)
    {
        // This override replaces the parent's parsing. It still matches the response fields, but
        // it stores the whole raw response as the status. It never touches the download session
        // state, which here changes only through its setters. A null response changes nothing.
        if (null != inATResponse)
        {
            matchAtResponseToNeededFields(inATResponse);        
            setStatus(inATResponse);
        }
    }
    
    /**
     * Get the message reply information
     * @return String, the status as received from the modem
     */
    public String getStatus()
    {
        return(status);
    }
    
    /**
     * Set the reply as received from the modem after sending of the AT command 
     * @param inStatus, the status as received from the modem after sending the message
     */
    public void setStatus(String inStatus)
    {
       // Unlike the reply string setter, this accepts null.
       status = inStatus; 
    }    
    
    /**
     * Get the file path for the downloaded log file
     * @return String, the file Path
     */
    public String getFilePath()
    {
        return(filePath);
    }

    /**
     * Get the the FTP user
     * @return String, the FTP user
     */
    public String getFtpUser()
    {
        return(ftpUser);
    }
    
    /**
     * Get the the FTP password
     * @return String, the FTP password
     */
    public String getFtpPassword()
    {
        return(ftpPassword);
    }
    
    /**
     * Set the file path for the downloaded log file
     * @param inFilePath, the file path
     */
    public void setFilePath(String inFilePath)
    {
        filePath = inFilePath;
    }
    
    /**
     * Set the ftp user
     * @param inUser, the FTP user
     */
    public void setFtpUser(String inUser)
    {
        ftpUser = inUser;
    }
    
    /**
     * Set the ftp password
     * @param inPasswword, the FTP password
     */
    public void setFtpPassword(String inPasswword)
    {
        ftpPassword = inPasswword;        
    }
 
    /**
     * Set the log file status from a String
     * @param inFirmwareStatus
     */
     public void setLogfileStatusAsString(String inFirmwareStatus)
    {
        // parseInt throws on a non-numeric value such as "". The exception is dropped and the
        // previous status, initially -1, stays. A null input also keeps it.
        if (null != inFirmwareStatus)
        {
            try
            {
                logfileStatus = Integer.parseInt(inFirmwareStatus);
            }
            catch (Exception ex)
            {
                 ex = null;
            }
        }
    }

    /**
     * Set the log file status
     * @param inFirmwareStatus
     */
     public void setLogfileStatus(int inFirmwareStatus)
    {
         // Any int is accepted. -1 stays until a status is set.
         logfileStatus = inFirmwareStatus;
    }
     
    /**
     * Get the log file status
     * @return int
     */
    public int getLogfileStatus()
    {
        return(logfileStatus);
    }
    
    /**
     * Set the download session reply string
     * @param inReply
     */
    public void setDownloadSessionReplyString(String inReply)
    {
        // Null is ignored, so the reply string is never null. It starts as "".
        if (null != inReply)
        {
            downloadSessionReplyString = inReply; 
        }
    }
    
    /**
     * Get the download session reply string
     * @return String
     */
    public String getDownloadSessionReplyString()
    {
        return(downloadSessionReplyString);
    }
    
    /**
     * Set the download session reply status
     * @param inStatus
     */
     public void setDownloadSessionReplyStatus(int inStatus)
    {
        // Any int is accepted. -1 stays until a status is set.
        downloadSessionReplyStatus = inStatus;
    }

    /**
     * Get the download session reply status
     * @return int
     */
    public int getDownloadSessionReplyStatus()
    {
        return(downloadSessionReplyStatus);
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
        // The reply type 101 is also this class's own absolute type.
        return ( 101 );
    }
    
    /**
     * Get timeout of this message
     * @return int, the timeout
     */
    @Override
    public int timeout()
    {
        // This timeout is shorter than the 10000 the request class uses.
        return ( 3000 );
    }    
}
