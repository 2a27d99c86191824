/*
 * Reads and writes only the listening port, its protocol code ("0" UDP, "1" TCP) and the
 * serial-server-enabled flag. It replaces the request's type 35 with 72 and inherits the full info
 * query table, reply type 36 and timeout 10000. setATResponse keeps just three of the queried
 * values, and getATCommand sends just these three settings.
 */
package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

public class BTC_ModemSerialIpListeningServerInfoMessage extends BTC_ModemSerialIpDestinationInfoRequestMessage
{
	private String listeningPort = "";
	private String listeningPortProtocol = "";
	/**
	 * Starts as "0", so the server reads as disabled until the flag is set or parsed.
	 */
	private String enableSerialServer = "0";
	
	public BTC_ModemSerialIpListeningServerInfoMessage()
    {
    	super();
    	setAbsoluteMsgType( 72 );
    }
	
	public BTC_ModemSerialIpListeningServerInfoMessage( BTC_ATCommandsConstants inBTC_ATCommandsConstants )
    {
    	this();
    	if(null != inBTC_ATCommandsConstants)
    		setATCommandsConstants(inBTC_ATCommandsConstants);
    }
	
	/**
	 * The private enable flag is copied raw, so values other than "0" and "1" survive the copy.
	 */
	public Object clone()
	{
		BTC_ModemSerialIpListeningServerInfoMessage msg = new BTC_ModemSerialIpListeningServerInfoMessage(ATCommandsConstants);
		msg.setEsn(getEsn());

		msg.setListeningPort(getListeningPort());
		msg.setListeningPortProtocol(getListeningPortProtocol());
		msg.setEnableSerialServer(getEnableSerialServer());
		
		return msg;
	}
	
	/**
	 * A null response leaves all three fields unchanged. The other INFO_REQUEST keys in the
	 * inherited table are not read here.
	 */
	public void setATResponse(String inATResponse)
	{
		if(null != inATResponse)
		{
			matchAtResponseToNeededFields(inATResponse);
			
			setListeningPort(getAttriuteValue( "SERIAL_IP_LISTENING_PORT_INFO_REQUEST" ));
			setListeningPortProtocol(getAttriuteValue( "SERIAL_IP_LISTENING_PORT_PROTOCOL_INFO_REQUEST" ));
			setEnableSerialServer(getAttriuteValue( "SERIAL_IP_SERVER_ENABLED_INFO_REQUEST" ));
		}
	}
	
	/**
	 * Returns "" without AT command constants. Otherwise the three setting rows go through
	 * buildSettingATCommand and are rebuilt in the platform default charset.
	 */
	public String getATCommand()
	{
		String buffer = "";
		
		if(null != ATCommandsConstants)
		{
			String[][] neededATCommands = 
			{
					
					{ ATCommandsConstants.getATCommandValue( "SERIAL_IP_LISTENING_PORT_SETTING_REQUEST"),getListeningPort() },
					{ ATCommandsConstants.getATCommandValue( "SERIAL_IP_LISTENING_PORT_PROTOCOL_SETTING_REQUEST"),getListeningPortProtocol() },
					{ ATCommandsConstants.getATCommandValue( "SERIAL_IP_SERVER_ENABLED_SETTING_REQUEST"),getEnableSerialServer() }
			};
			
			buffer = new String(buildSettingATCommand(neededATCommands).getBytes());
		}
		
		return buffer;
	}
	
	public String getListeningPort()
	{
		return listeningPort;
	}

	public String getListeningPortProtocol()
	{
		return listeningPortProtocol;
	}

	
	/**
	 * "0" maps to "UDP", "1" maps to "TCP", and anything else, including "", maps to "".
	 */
	public String getListeningPortProtocolFromString()
	{
		String retVal = "";

		if(listeningPortProtocol.equalsIgnoreCase("0"))
		{
			retVal = "UDP";
		}
		else
		{
			if(listeningPortProtocol.equalsIgnoreCase("1"))
			{
				retVal = "TCP";
			}
		}
		
		return retVal;
	}

	public void setListeningPort(String inListeningPort)
	{
		listeningPort = inListeningPort;
	}
	
	public void setListeningPortProtocol(String inListeningPortProtocol)
	{
		listeningPortProtocol = inListeningPortProtocol;
	}
	
	public void setListeningPortProtocolFromString(String protocol)
	{
		if(protocol.equalsIgnoreCase("UDP"))
		{
			listeningPortProtocol = "0";
		}
		else 
			if(protocol.equalsIgnoreCase("TCP"))
			{
				listeningPortProtocol = "1";
			}
	}

	private String getEnableSerialServer()
	{
		return enableSerialServer;
	}
	
	/**
	 * Only "0" or "" count as disabled; any other stored value yields "true".
	 */
	public String getEnableSerialServerFromString()
	{
		String retval = "false";
		if((getEnableSerialServer().equalsIgnoreCase("0")) || (getEnableSerialServer().equalsIgnoreCase("")))
		{
			retval = "false";
		}
		else
		{
			retval = "true";
		}
		
		return retval;
	}
	
	public boolean getEnableSerialServerAsBoolean()
	{
		boolean retVal = true;

		if((getEnableSerialServer().equalsIgnoreCase("0")) || (getEnableSerialServer().equalsIgnoreCase("")))
		{
			retVal = false;
		}
		
		return retVal;
	}
	
	private void setEnableSerialServer(String s)
	{
		enableSerialServer = s;
	}

	/**
	 * Only "true", in any case, stores "1"; every other string stores "0".
	 */
	public void setEnableSerialServerFromString(String s)
	{
		if(s.equalsIgnoreCase("true"))
		{
			enableSerialServer = "1";
		}
		else
		{
			enableSerialServer = "0";
		}
	}

	public void setEnableSerialServerFromBoolean(boolean b)
	{
		if(b)
		{
			enableSerialServer = "1";
		}
		else
		{
			enableSerialServer = "0";
		}
	}

}
