/*
 * Base for the serial-IP messages, constructed with message type 35. It lists the AT info queries
 * that read the serial-IP settings as pairs of request and response keys, and names 36 as the
 * reply type. clone copies only the ESN and the AT command constants, because this class holds no
 * settings of its own.
 */
package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

public class BTC_ModemSerialIpDestinationInfoRequestMessage extends BTC_ModemMessage
{
  public BTC_ModemSerialIpDestinationInfoRequestMessage()
  {
	super( 35 );
  }

  public BTC_ModemSerialIpDestinationInfoRequestMessage( BTC_ATCommandsConstants inBTC_ATCommandsConstants )
  {
	this();
	if(null != inBTC_ATCommandsConstants)
  		setATCommandsConstants(inBTC_ATCommandsConstants);
  }
  
	public Object clone()
	{
		BTC_ModemSerialIpDestinationInfoRequestMessage msg = new BTC_ModemSerialIpDestinationInfoRequestMessage(ATCommandsConstants);
		msg.setEsn(getEsn());

		return msg;
	} 

	/**
	 * Returns null when no AT command constants are set, even though the table uses only fixed key
	 * names. It has fourteen rows, each pairing an INFO_REQUEST key with its INFO_RESPONSE key:
	 * destination 1, then destination 2, flush, listening-port and server-enabled. The subclasses'
	 * setATResponse methods read values back by the INFO_REQUEST names.
	 */
	public String[][] getATInfoRequestAsArray()
	{
		  if(null != ATCommandsConstants)
		  {
			  String[][] neededATCommands = 
			  {
					{ "SERIAL_IP_DESTINATION_1_INFO_REQUEST","SERIAL_IP_DESTINATION_1_INFO_RESPONSE" },
					{ "SERIAL_IP_DESTINATION_IP_DESTINATION_1_INFO_REQUEST","SERIAL_IP_DESTINATION_IP_DESTINATION_1_INFO_RESPONSE" },
					{ "SERIAL_IP_DESTINATION_PORT_DESTINATION_1_INFO_REQUEST","SERIAL_IP_DESTINATION_PORT_DESTINATION_1_INFO_RESPONSE" },
					{ "SERIAL_IP_TRANSPORT_PROTOCOL_DESTINATION_1_INFO_REQUEST","SERIAL_IP_TRANSPORT_PROTOCOL_DESTINATION_1_INFO_RESPONSE" },
					
					{ "SERIAL_IP_DESTINATION_2_INFO_REQUEST","SERIAL_IP_DESTINATION_2_INFO_RESPONSE" },
					{ "SERIAL_IP_DESTINATION_IP_DESTINATION_2_INFO_REQUEST","SERIAL_IP_DESTINATION_IP_DESTINATION_2_INFO_RESPONSE" },
					{ "SERIAL_IP_DESTINATION_PORT_DESTINATION_2_INFO_REQUEST","SERIAL_IP_DESTINATION_PORT_DESTINATION_2_INFO_RESPONSE" },
					{ "SERIAL_IP_TRANSPORT_PROTOCOL_DESTINATION_2_INFO_REQUEST","SERIAL_IP_TRANSPORT_PROTOCOL_DESTINATION_2_INFO_RESPONSE"},
					
					{ "SERIAL_IP_FLUSH_ON_BYTE_COUNT_INFO_REQUEST","SERIAL_IP_FLUSH_ON_BYTE_COUNT_INFO_RESPONSE"},
					{ "SERIAL_IP_FLUSH_ON_TIMEOUT_INFO_REQUEST","SERIAL_IP_FLUSH_ON_TIMEOUT_INFO_RESPONSE"},
					{ "SERIAL_IP_FLUSH_ON_BYTE_SEQUENCE_INFO_REQUEST","SERIAL_IP_FLUSH_ON_BYTE_SEQUENCE_INFO_RESPONSE"},

					{ "SERIAL_IP_LISTENING_PORT_INFO_REQUEST","SERIAL_IP_LISTENING_PORT_INFO_RESPONSE"},
					{ "SERIAL_IP_LISTENING_PORT_PROTOCOL_INFO_REQUEST","SERIAL_IP_LISTENING_PORT_PROTOCOL_INFO_RESPONSE"},

					{ "SERIAL_IP_SERVER_ENABLED_INFO_REQUEST","SERIAL_IP_SERVER_ENABLED_INFO_RESPONSE"}
	  		};
		 
		  return neededATCommands;
		  }
		  return null;
	}

	  /**
	   * 36 is the type that the destination info subclass sets in its constructor.
	   */
	  public int responseMsgType()
	  {
		  return 36;
	  }
	  
	  public int timeout()
	  {
		  return 10000;
	  }
}
