package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 *	Request for the serial port configuration of the modem.
 *	Lists the AT query commands needed to read the serial port settings.
 *
 * @see  com.calvonor.bvdm.modemlib.messages.BTC_ModemMessage
*/
public class BTC_ModemSerialPortConfigurationInfoRequestMessage extends BTC_ModemMessage {


/**
 * Constructor
 **/
	public BTC_ModemSerialPortConfigurationInfoRequestMessage(){
		// Message type 39; the reply, BTC_ModemSerialPortConfigurationInfoMessage, has type 40.
		super(39);
	}
	
	/**
	 * Constructor	that sets the AT commands constants associated with this message.
	 **/
	public BTC_ModemSerialPortConfigurationInfoRequestMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants){
		// A null argument leaves the constants unset, so getATInfoRequestAsArray then returns
		// null.
		this();
		if(null != inBTC_ATCommandsConstants){
			setATCommandsConstants(inBTC_ATCommandsConstants);
		}
	}
	
	public Object clone(){
		BTC_ModemSerialPortConfigurationInfoRequestMessage msg = new BTC_ModemSerialPortConfigurationInfoRequestMessage(ATCommandsConstants);
		msg.setEsn(getEsn());
		return msg;
	}
	
	/**
	 * This is the method call gets the AT Query commands required to query the state of the needed modem settings.
	 * @return	The 2D array containing the AT query commands and their expected responses.
	 */
	public String[][] getATInfoRequestAsArray(){

		// Rows hold key names, not command strings. Column 0 is the query key and column 1 the
		// expected response key. The reply class reads its values by the column 0 keys.
		if(null != ATCommandsConstants){
			String [][] neededATCommands =
				{
						{"SERIAL_PORT_SPEED_INFO_REQUEST", "SERIAL_PORT_SPEED_INFO_RESPONSE"},
						{"SERIAL_PORT_DATA_FRAME_INFO_REQUEST", "SERIAL_PORT_DATA_FRAME_INFO_RESPONSE"},
						{"SERIAL_PORT_PARITY_INFO_REQUEST", "SERIAL_PORT_PARITY_INFO_RESPONSE"},
						{"SRIAL_PORT_STOP_BITS_INFO_REQUEST", "SERIAL_PORT_STOP_BITS_INFO_RESPONSE"},
						{"SERIAL_PORT_FLOW_CONTROL_RX_INFO_REQUEST", "SERIAL_PORT_FLOW_CONTROL_RX_INFO_RESPONSE"},
						{"SERIAL_PORT_FLOW_CONTROL_TX_INFO_REQUEST", "SERIAL_PORT_FLOW_CONTROL_TX_INFO_RESPONSE"},
						{"SERIAL_PORT_SLEEP_MODE_INFO_REQUEST", "SERIAL_PORT_SLEEP_MODE_INFO_RESPONSE"},
						{"SERIAL_PORT_QUIET_MODE_INFO_REQUEST", "SERIAL_PORT_QUIET_MODE_INFO_RESPONSE"},
						{"SERIAL_PORT_DTR_SIGNAL_INFO_REQUEST", "SERIAL_PORT_DTR_SIGNAL_INFO_RESPONSE"},
				};	
			return neededATCommands;
		}else{
			return (String[][]) null;
		}
		
		
	}

	
	/**
	* Gets the message type of the response.
	* @return	the message type of the response.
	*/
	public int responseMsgType(){ return  40; }

	public int timeout(){ return 10000; };
	
}
