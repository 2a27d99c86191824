/*
 * Holds a modem's DMZ settings (IP address, DMZ enable flag, port-forward-mode flag) as strings,
 * filled from an AT response and turned back into a setting command. setATResponse lets the
 * inherited matching step parse the reply, then reads each field by its info-request key.
 * getATCommand pairs each setting command with the current field value and passes the table to
 * buildSettingATCommand.
 */
package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

public class BTC_ModemDmzInfoMessage extends BTC_ModemDmzInfoRequestMessage
{
	// Private Members
	private String dmzIp					= "";
	private String enableDmz			= "";
	private String enablePortForwardMode		= "";
	
	// Public Static Constants
	public static final String FALSE 		= "0";
	public static final String TRUE 		= "1";

	// Public Methods
	public BTC_ModemDmzInfoMessage()
	{
		super();

		// Runs after super(), replacing the type 93 set by the request parent with 92, the type
		// that parent's responseMsgType returns.
		setAbsoluteMsgType(92);
	}
	public BTC_ModemDmzInfoMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
	{
		this();

		// A null constants object is ignored, leaving whatever the no-argument constructor set.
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
		// The copy shares the same ATCommandsConstants reference; the string fields are immutable,
		// so copying references is enough.
		BTC_ModemDmzInfoMessage msg = new BTC_ModemDmzInfoMessage(ATCommandsConstants);

		msg.setEsn(getEsn());
		msg.setDmzIp(getDmzIp());
		msg.setEnableDmz(getEnableDmz());
		msg.setEnablePortForwardMode(getEnablePortForwardMode());

		return (Object)msg;
	}

	public void setATResponse(String inATResponse)
	{
		if (null != inATResponse) {

			// Parsing comes first; the lookups below use the same request keys listed in the
			// parent's getATInfoRequestAsArray.
			matchAtResponseToNeededFields(inATResponse);

			// Set the data
			setDmzIp(getAttriuteValue("DMZ_IP_ADDRESS_INFO_REQUEST"));
			setEnableDmz(getAttriuteValue("DMZ_ENABLE_INFO_REQUEST"));
			setEnablePortForwardMode(getAttriuteValue("PORT_FORWARD_MODE_ENABLE_INFO_REQUEST"));
		}
	}

        public String getATCommand()
	{
		String buffer = "";

		if (null != ATCommandsConstants) {

			// Each row pairs a setting command with the value to write. The rows go IP, enable,
			// port-forward mode, unlike the parent's info-request order of enable, IP, mode.
			String [][] neededATCommands = 	{

									{
										ATCommandsConstants.getATCommandValue("DMZ_IP_ADDRESS_SETTING_REQUEST"), 
										getDmzIp()
									},
									{
										ATCommandsConstants.getATCommandValue("DMZ_ENABLE_SETTING_REQUEST"),
										getEnableDmz()
									},
                                                                        
									{	
										ATCommandsConstants.getATCommandValue("PORT_FORWARD_MODE_ENABLE_SETTING_REQUEST"),
										getEnablePortForwardMode()
									}
								};

			buffer = new String((buildSettingATCommand(neededATCommands)).getBytes());
		}
		// Empty when no command constants are set.
		return buffer;
	}

	
	public String getDmzIp ()
	{
		return dmzIp;
	}

	public String getEnableDmz ()
	{
		return enableDmz;
	}

	public String getEnablePortForwardMode ()
	{
		return enablePortForwardMode;
	}

	public void setEnablePortForwardMode (String inPortForwardModeEnabled)
	{
		enablePortForwardMode = inPortForwardModeEnabled;
	}

	public void setEnableDmz (String inDmzEnabled)
	{
		enableDmz = inDmzEnabled;
	}

	public void setDmzIp (String inDmzIp)
	{
		dmzIp = inDmzIp;
	}

	/**
	 * A setting reply is expected as type 51 within 3000 ms, shorter than the request parent's
	 * 10000 ms.
	 */
	public int responseMsgType()
	{
		// to do: figure out the proper type
		return 51;
	}
	public int timeout()
	{
		// to do: figure out the proper timeout
		return 3000;
	}

}
