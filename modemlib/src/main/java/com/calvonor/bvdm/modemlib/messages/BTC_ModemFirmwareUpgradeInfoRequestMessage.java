package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * Queries the firmware upgrade session state. It has type 41, and the response type is also 41.
 */
public class BTC_ModemFirmwareUpgradeInfoRequestMessage extends BTC_ModemMessage
{
        // Public Static Constants
		public final static int UNKNOWN_UPGRADE_SESSION_STATE   = -1;  //  unknown upgrade session
		public final static int CLOSED_UPGRADE_SESSION_STATE   = 0; 
		public final static int OPENED_UPGRADE_SESSION_STATE   = 1; 
		/**
		 * These are the named states. The field starts at -1, the unknown state.
		 */
		public final static int AUTOCLOSE_UPGRADE_SESSION_STATE   = 3;
				
	// Private Members
	private	int	upgradeSessionState		= -1;


	public BTC_ModemFirmwareUpgradeInfoRequestMessage()
	{
		super(41);
	}
	public BTC_ModemFirmwareUpgradeInfoRequestMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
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
		BTC_ModemFirmwareUpgradeInfoRequestMessage msg = new BTC_ModemFirmwareUpgradeInfoRequestMessage(ATCommandsConstants);

		msg.setEsn(getEsn());
		msg.setUpgradeSessionState(getUpgradeSessionState());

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
											"FIRMWARE_UPGRADE_INFO_REQUEST",
											"FIRMWARE_UPGRADE_INFO_RESPONSE"
										}
                                                                                
									 };
		}

		return neededATCommands;
	}

	public void setATResponse(String inATResponse)
	{
		if (null != inATResponse) {

			// After matching, the state is looked up under the request key, not the response key.
			matchAtResponseToNeededFields(inATResponse);

			// Set the data
			setUpgradeSessionStateAsString(getAttriuteValue("FIRMWARE_UPGRADE_INFO_REQUEST"));
		}
	}
	public void setUpgradeSessionStateAsString (String inUpgradeSessionState)
	{
		if (null != inUpgradeSessionState) {

			try {

				// Text such as "abc" throws and is swallowed, keeping the previous state. "1"
				// gives OPENED_UPGRADE_SESSION_STATE.
				upgradeSessionState = (Integer.parseInt(inUpgradeSessionState));
			}

			catch (Exception ex){ }
		}
	}
        public void setUpgradeSessionState (int inUpgradeSessionState)
	{
            // Values are stored as given, with no check against the named constants.
            upgradeSessionState = inUpgradeSessionState;
		
	}

	public int getUpgradeSessionState ()
	{
		return upgradeSessionState;
	}


	public int responseMsgType()
	{
		// to do: figure out the proper type
		return 41;
	}
	public int timeout()
	{
		// to do: figure out the proper timeout
		return 10000; // 10 sec
	}
}
