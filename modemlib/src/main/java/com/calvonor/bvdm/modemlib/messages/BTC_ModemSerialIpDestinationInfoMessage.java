/*
 * Holds a modem's serial-IP destination, flush and listening-server settings as strings.
 * setATResponse fills them from an AT response, and getATCommand turns them back into one setting
 * AT command. Two destination slots, chosen by the index strings "1" and "2", are filled from the
 * keys of the inherited info request. getATCommand sends the unindexed destination index, port,
 * protocol and IP, plus the flush, listening-port and server-enabled values. Protocols are kept as
 * the codes "0" for UDP and "1" for TCP, and the FromString methods convert to and from the names.
 */
package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

public class BTC_ModemSerialIpDestinationInfoMessage extends BTC_ModemSerialIpDestinationInfoRequestMessage
{
	/**
	 * Unindexed destination values are the ones getATCommand sends. The numbered fields below hold
	 * the per-slot values read back by setATResponse.
	 */
	private String destinationIndex = "";
	private String port = "";
	private String ip = "";
	private String transportProtocol = "";
	private String portDestination1 = "";
	private String portDestination2 = "";
	private String ipDestination1 = "";
	private String ipDestination2 = "";
	private String destinationIndex1 = "";
	private String destinationIndex2 = "";
	private String transportProtocol1 = "";
	private String transportProtocol2 = "";
	private String flushOnByteCount = "";
	private String flushOnTimeout = "";
	private String flushOnByteSequence = "";
	private String listeningPort = "";
	private String listeningPortProtocol = "";
	/**
	 * Starts as "0", so a new message reports the serial server as disabled until the flag is set
	 * or parsed.
	 */
	private String enableSerialServer = "0";
	
	public void setDestinationIndex(String inDestinationIndex)
	{
		destinationIndex = inDestinationIndex;
	}

	/**
	 * Index strings other than "1" and "2" are ignored and both slots stay unchanged. The indexed
	 * setIp and setPort follow the same rule.
	 */
	public void setDestinationIndex(String inDestinationIndex, String inIndex)
	{
		if(inIndex.equals("1"))
		{
			destinationIndex1 = inDestinationIndex;
		}
		else 
			if(inIndex.equals("2"))
			{
				destinationIndex2 = inDestinationIndex;
			}
	}
	
	public String getDestinationIndex()
	{
		return destinationIndex;
	}

	/**
	 * Returns "" for any index other than "1" or "2", as the indexed getIp and getPort do.
	 */
	public String getDestinationIndex(String inIndex)
	{
		String retVal = "";
		
		if(inIndex.equals("1"))
		{
			retVal = destinationIndex1;
		}
		else
		{
			if(inIndex.equals("2"))
			{
				retVal = destinationIndex2;
			}
		}
		
		return retVal;
	}
	
	public String getTransportProtocol()
	{
		return transportProtocol;
	}
	
	/**
	 * Maps the stored code to a name: "0" gives "UDP", "1" gives "TCP", and any other value gives
	 * "".
	 */
	public String getTransportProtocolFromString()
	{
		String retVal = "";

		if(transportProtocol.equalsIgnoreCase("0"))
		{
			retVal = "UDP";
		}
		else
		{
			if(transportProtocol.equalsIgnoreCase("1"))
			{
				retVal = "TCP";
			}
		}
		
		return retVal;
	}

	/**
	 * Matching ignores case, and names other than UDP or TCP leave the stored code unchanged.
	 * Unlike the indexed overload, this one does not strip a trailing line break.
	 */
	public void setTransportProtocolFromString(String protocol)
	{
		if(protocol.equalsIgnoreCase("UDP"))
		{
			transportProtocol = "0";
		}
		else 
			if(protocol.equalsIgnoreCase("TCP"))
			{
				transportProtocol = "1";
			}
	}

	/**
	 * Unlike the ip and port getters, any value other than "1" selects slot 2, so "3" returns
	 * transportProtocol2.
	 */
	public String getTransportProtocol(String inDestinationValue)
	{
		String retVal = "";
		
		if(inDestinationValue.equals("1"))
		{
			retVal = transportProtocol1;
		}
		else
		{
			retVal = transportProtocol2;
		}
		
		return retVal;
	}

	/**
	 * Uses the same slot rule as getTransportProtocol(String): "1" reads slot 1 and anything else
	 * reads slot 2. The code then maps "0" to "UDP", "1" to "TCP" and anything else to "".
	 */
	public String getTransportProtocolFromString(String inDestinationValue)
	{
		String retVal = "";
		
		if(inDestinationValue.equals("1"))
		{
			if(transportProtocol1.equalsIgnoreCase("0"))
			{
				retVal = "UDP";
			}
			else
			{
				if(transportProtocol1.equalsIgnoreCase("1"))
				{
					retVal = "TCP";
				}
			}
		}
		else
		{
			if(transportProtocol2.equalsIgnoreCase("0"))
			{
				retVal = "UDP";
			}
			else
			{
				if(transportProtocol2.equalsIgnoreCase("1"))
				{
					retVal = "TCP";
				}
			}
		}
		
		return retVal;
	}
	
	public void setTransportProtocolFromString(String protocol, String inDestinationValue)
	{
		// cut off any trailing line break from the modem response
		if( protocol.contains("\r\n") )
			protocol = protocol.substring(0, protocol.indexOf("\r\n"));
		else if( protocol.contains("\n\r") )
			protocol = protocol.substring(0, protocol.indexOf("\n\r"));
		// After trimming, "tcp\r\n" with index "1" becomes "tcp" and sets transportProtocol1 to
		// "1". Any index other than "1" writes slot 2, and unknown names leave the slot unchanged.
		if(inDestinationValue.equalsIgnoreCase("1"))
		{
			if(protocol.equalsIgnoreCase("UDP"))
			{
				transportProtocol1 = "0";
			}
			else 
				if(protocol.equalsIgnoreCase("TCP"))
				{
					transportProtocol1 = "1";
				}
		}
		else
		{
			if(protocol.equalsIgnoreCase("UDP"))
			{
				transportProtocol2 = "0";
			}
			else 
				if(protocol.equalsIgnoreCase("TCP"))
				{
					transportProtocol2 = "1";
				}
		}
	}

	/**
	 * Stores the raw value cut at the first CRLF, or else at the first LFCR, so "1\r\n" is kept as
	 * "1". Index "1" writes slot 1 and any other index writes slot 2.
	 */
	public void setTransportProtocol(String protocol, String inDestinationValue)
	{
		if( protocol.contains("\r\n") )
			protocol = protocol.substring(0, protocol.indexOf("\r\n"));
		else if( protocol.contains("\n\r") )
			protocol = protocol.substring(0, protocol.indexOf("\n\r"));
		
		if(inDestinationValue.equals("1"))
		{
			transportProtocol1 = protocol;
		}
		else
		{
			transportProtocol2 = protocol;
		}
	}  	
  
	public void setTransportProtocol(String protocol)
	{
		if( protocol.contains("\r\n") )
			protocol = protocol.substring(0, protocol.indexOf("\r\n"));
		else if( protocol.contains("\n\r") )
			protocol = protocol.substring(0, protocol.indexOf("\n\r"));
		transportProtocol = protocol;
	}  
	
	public void setIp(String inIp)
	{
		ip = inIp;
	}

	public void setIp(String inIp, String inIndex)
	{
		if(inIndex.equals("1"))
		{
			ipDestination1 = inIp;
		}
		else 
			if(inIndex.equals("2"))
			{
				ipDestination2 = inIp;
			}
	}
	
	public String getIp()
	{
		return ip;
	}

	public String getIp(String inIndex)
	{
		String retVal = "";
		
		if(inIndex.equals("1"))
		{
			retVal = ipDestination1;
		}
		else
		{
			if(inIndex.equals("2"))
			{
				retVal = ipDestination2;
			}
		}
		
		return retVal;
	}


	public void setPort(String inPort)
	{
		port = inPort;
	}

	public void setPort(String inPort, String inIndex)
	{
		if(inIndex.equals("1"))
		{
			portDestination1 = inPort;
		}
		else 
			if(inIndex.equals("2"))
			{
				portDestination2 = inPort;
			}
	}

	public String getPort()
	{
		return port;
	}

	public String getPort(String inIndex)
	{
		String retVal = "";
		
		if(inIndex.equals("1"))
		{
			retVal = portDestination1;
		}
		else
		{
			if(inIndex.equals("2"))
			{
				retVal = portDestination2;
			}
		}
		
		return retVal;
	}

	public String getFlushOnByteCount()
	{
		return flushOnByteCount;
	}
	
	public String getFlushOnTimeout()
	{
		return flushOnTimeout;
	}

	/**
	 * Reverses the quoting done by setFlushOnByteSequence. A stored "\"\"" (two quote characters)
	 * is returned as "", so callers and getATCommand see an empty sequence.
	 */
	public String getFlushOnByteSequence()
	{
		String retVal = "\"\"";

		if(flushOnByteSequence.equals(retVal))
		{
			retVal = "";
		}
		else
		{
			retVal = flushOnByteSequence;
		}
		
		return retVal;
	}

	public void setFlushOnByteCount(String count)
	{
		flushOnByteCount = count;
	}
	
	public void setFlushOnTimeout(String timeout)
	{
		flushOnTimeout = timeout;
	}

	public void setFlushOnByteSequence(String inByteSequence)
	{
		// an empty sequence is kept as a quoted empty string
		if(inByteSequence.equals(""))
		{
			flushOnByteSequence = "\"\"";
		}
		else
		{
			flushOnByteSequence = inByteSequence;
		}
	}
	
	public String getListeningPort()
	{
		return listeningPort;
	}

	public String getListeningPortProtocol()
	{
		return listeningPortProtocol;
	}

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

	/**
	 * Private, so outside code reads the flag only through the string and boolean views below.
	 * clone and getATCommand use the raw value.
	 */
	private String getEnableSerialServer()
	{
		return enableSerialServer;
	}
	/**
	 * Only "0" or "" count as disabled; any other stored value, such as "1" or "2", yields "true".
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
	
	/**
	 * Follows the same rule as the string form: true unless the raw value is "0" or "".
	 */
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
	 * Only "true", in any case, stores "1"; any other text, including "1" or "yes", stores "0".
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

	
    public BTC_ModemSerialIpDestinationInfoMessage()
    {
	super();
	// Replaces the type 35 passed up by the request constructor with 36. That is the value the
	// request's responseMsgType returns.
	setAbsoluteMsgType( 36 );
    }
	
    public BTC_ModemSerialIpDestinationInfoMessage( BTC_ATCommandsConstants inBTC_ATCommandsConstants )
    {
    	this();
    	if(null != inBTC_ATCommandsConstants)
    		setATCommandsConstants(inBTC_ATCommandsConstants);
    }
  
	/**
	 * Builds the copy through the setters rather than by copying fields. The flush sequence
	 * round-trips: a stored "\"\"" comes back as "" from the getter, and the setter turns it into
	 * "\"\"" again. Indexed transport codes go through setTransportProtocol, which only trims line
	 * breaks, so they copy unchanged.
	 */
	public Object clone()
	{
		BTC_ModemSerialIpDestinationInfoMessage msg = new BTC_ModemSerialIpDestinationInfoMessage(ATCommandsConstants);
	
		msg.setEsn(getEsn());

		msg.setDestinationIndex(getDestinationIndex());
		msg.setPort(getPort());
		msg.setTransportProtocol(getTransportProtocol());
		msg.setIp(getIp());
		
		msg.setTransportProtocol(getTransportProtocol("1"),"1");
		msg.setTransportProtocol(getTransportProtocol("2"),"2");
		msg.setDestinationIndex(getDestinationIndex("1"),"1");
		msg.setDestinationIndex(getDestinationIndex("2"),"2");
		msg.setIp(getIp("1"),"1");
		msg.setIp(getIp("2"),"2");
		msg.setPort(getPort("1"),"1");
		msg.setPort(getPort("2"),"2");
		
		
		msg.setFlushOnByteCount(getFlushOnByteCount());
		msg.setFlushOnByteSequence(getFlushOnByteSequence());
		msg.setFlushOnTimeout(getFlushOnTimeout());
		
		msg.setListeningPort(getListeningPort());
		msg.setListeningPortProtocol(getListeningPortProtocol());

		msg.setEnableSerialServer(getEnableSerialServer());

		return msg;
	} 

	/**
	 * A null response is ignored and every field keeps its value. matchAtResponseToNeededFields
	 * runs before the getAttriuteValue lookups, which use the INFO_REQUEST keys listed by
	 * getATInfoRequestAsArray.
	 */
	public void setATResponse(String inATResponse)
	{
		if(null != inATResponse)
		{
			matchAtResponseToNeededFields(inATResponse);
			
			setDestinationIndex(getAttriuteValue( "SERIAL_IP_DESTINATION_1_INFO_REQUEST" ),"1");
			setDestinationIndex(getAttriuteValue( "SERIAL_IP_DESTINATION_2_INFO_REQUEST" ),"2");


			setIp(getAttriuteValue( "SERIAL_IP_DESTINATION_IP_DESTINATION_1_INFO_REQUEST" ),"1");
			setIp(getAttriuteValue( "SERIAL_IP_DESTINATION_IP_DESTINATION_2_INFO_REQUEST" ),"2");

			setPort(getAttriuteValue( "SERIAL_IP_DESTINATION_PORT_DESTINATION_1_INFO_REQUEST" ),"1");
			setPort(getAttriuteValue( "SERIAL_IP_DESTINATION_PORT_DESTINATION_2_INFO_REQUEST" ),"2");

			// Each value is stored as returned, minus any trailing line break, rather than
			// converted from a protocol name.
			setTransportProtocol(getAttriuteValue( "SERIAL_IP_TRANSPORT_PROTOCOL_DESTINATION_1_INFO_REQUEST" ),"1");
			setTransportProtocol(getAttriuteValue( "SERIAL_IP_TRANSPORT_PROTOCOL_DESTINATION_2_INFO_REQUEST" ),"2");
			
			
			setFlushOnByteCount(getAttriuteValue( "SERIAL_IP_FLUSH_ON_BYTE_COUNT_INFO_REQUEST" ));
			setFlushOnTimeout(getAttriuteValue( "SERIAL_IP_FLUSH_ON_TIMEOUT_INFO_REQUEST" ));
			// Going through this setter turns an empty byte sequence into "\"\"".
			setFlushOnByteSequence(getAttriuteValue( "SERIAL_IP_FLUSH_ON_BYTE_SEQUENCE_INFO_REQUEST" ));

			setListeningPort(getAttriuteValue( "SERIAL_IP_LISTENING_PORT_INFO_REQUEST" ));
			setListeningPortProtocol(getAttriuteValue( "SERIAL_IP_LISTENING_PORT_PROTOCOL_INFO_REQUEST" ));
			setEnableSerialServer(getAttriuteValue( "SERIAL_IP_SERVER_ENABLED_INFO_REQUEST" ));

			
		}
	}

	/**
	 * Returns "" when no AT command constants are set. Each row pairs a setting command, looked up
	 * by key, with the value to send. Only the unindexed destination fields are sent, not the two
	 * slots that setATResponse fills.
	 */
	public String getATCommand()
	{
		String buffer = "";
		
		if(null != ATCommandsConstants)
		{
			String[][] neededATCommands = 
			{
					{ ATCommandsConstants.getATCommandValue( "SERIAL_IP_DESTINATION_SETTING_REQUEST"),getDestinationIndex() },
					{ ATCommandsConstants.getATCommandValue( "SERIAL_IP_DESTINATION_PORT_DESTINATION_SETTING_REQUEST"),getPort() },
					{ ATCommandsConstants.getATCommandValue( "SERIAL_IP_TRANSPORT_PROTOCOL_DESTINATION_SETTING_REQUEST"),getTransportProtocol() },
					{ ATCommandsConstants.getATCommandValue( "SERIAL_IP_DESTINATION_IP_DESTINATION_SETTING_REQUEST"),getIp() },

					{ ATCommandsConstants.getATCommandValue( "SERIAL_IP_FLUSH_ON_BYTE_COUNT_SETTING_REQUEST"),getFlushOnByteCount() },
					{ ATCommandsConstants.getATCommandValue( "SERIAL_IP_FLUSH_ON_TIMEOUT_SETTING_REQUEST"),getFlushOnTimeout() },
					{ ATCommandsConstants.getATCommandValue( "SERIAL_IP_FLUSH_ON_BYTE_SEQUENCE_SETTING_REQUEST"),getFlushOnByteSequence() },
					
					{ ATCommandsConstants.getATCommandValue( "SERIAL_IP_LISTENING_PORT_SETTING_REQUEST"),getListeningPort() },
					{ ATCommandsConstants.getATCommandValue( "SERIAL_IP_LISTENING_PORT_PROTOCOL_SETTING_REQUEST"),getListeningPortProtocol() },
					{ ATCommandsConstants.getATCommandValue( "SERIAL_IP_SERVER_ENABLED_SETTING_REQUEST"),getEnableSerialServer() }
			};
			
			// Rebuilds the string from its bytes in the platform default charset.
			buffer = new String(buildSettingATCommand(neededATCommands).getBytes());
		}
		
		return buffer;
	}

	/**
	 * Overrides the inherited reply type 36 with 51. timeout likewise overrides the request's
	 * 10000 with 3000.
	 */
	public int responseMsgType()
	{
		return 51;
	}
	
	public int timeout()
	{
		return 3000;
	}
}
