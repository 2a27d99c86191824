package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * Queries whether the modem's FTP server is open or closed. It has type 115, and the response type
 * is also 115.
 */
public class BTC_ModemFtpServerInfoRequestMessage extends BTC_ModemMessage
{
	// Public Static Constants
	public final static int FTP_SERVER_UNKNOWN = -1;
	public final static int FTP_SERVER_OPEN    = 1;
	/**
	 * The field accepts any int. These names cover only -1, 0 and 1.
	 */
	public final static int FTP_SERVER_CLOSE   = 0;


	// Private Members
	private	int	ftpServerState		= FTP_SERVER_UNKNOWN;

	// Public Methods
	public BTC_ModemFtpServerInfoRequestMessage()
	{
		super(115);
	}
	public BTC_ModemFtpServerInfoRequestMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
	{
		this();
		if (null != inBTC_ATCommandsConstants) {

			setATCommandsConstants(inBTC_ATCommandsConstants);
		}
	}

	// BTC_ModemMessage Virtual Methods
	//	All subclasses should implement the following functions to return
	//	their localy stored information
	// --------------------------------------------------------------
	// Returns a deep clone of the class
	public Object clone()
	{
		BTC_ModemFtpServerInfoRequestMessage msg = new BTC_ModemFtpServerInfoRequestMessage(ATCommandsConstants);

		msg.setEsn(getEsn());
		msg.setFtpServerState(getFtpServerState());

		return (Object)msg;
	}

	// Returns the needed AT Commands to request modem messages.
	
   public String[][] getATInfoRequestAsArray()
	{
		// Stays null when no AT command constants are set.
		String[][] neededATCommands = null;

		if (null != ATCommandsConstants) {

			neededATCommands = 	new String[][] {
									
										{
											"FTP_SERVER_INFO_REQUEST",
											"FTP_SERVER_INFO_RESPONSE"
										 }
								};
		}

		return neededATCommands;
	}


	public void setATResponse(String inATResponse)
	{
		if (null != inATResponse) {

			// The state is read under the request key, not the response key.
			matchAtResponseToNeededFields(inATResponse);

			// Set the data
			setFtpServerStateAsString(getAttriuteValue("FTP_SERVER_INFO_REQUEST"));
		}
	}

	public void setFtpServerStateAsString (String inFtpServerState)
	{
		if (null != inFtpServerState) {

			try {

				// Non-numeric text such as "abc" throws and is swallowed, keeping the last state.
				// Null is skipped before parsing.
				ftpServerState = (Integer.parseInt(inFtpServerState));
			}

			catch (Exception ex){ }
		}
	}

	public void setFtpServerState (int inftpServerState)
	{
		ftpServerState = inftpServerState;
		
	}

	public int getFtpServerState ()
	{
		return ftpServerState;
	}

	public int responseMsgType()
	{
		// to do: figure out the proper type
		return 115;
	}
	public int timeout()
	{
		// to do: figure out the proper timeout
		return 10000; // 10 sec
	}
}
