/*
 * Requests a modem's polling status: signal strength, service availability, registration, RF
 * state, service type, LAN IP and MAC, service TCP port and WAN IP. It is sent as type 105 and
 * expects type 106, the type BTC_ModemPollingInfoMessage sets, within 10000 ms; that class reads
 * each reply value by the request keys listed here.
 */
package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

public class BTC_ModemPollingInfoRequestMessage extends BTC_ModemMessage {
	
	/**
	 * Sets a msg type polling info msg
	 */
	public BTC_ModemPollingInfoRequestMessage() {
		super(105);
	}
	
	/**
	 * Sets a msg type polling info msg and AT commands
	 */
	public BTC_ModemPollingInfoRequestMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants){
		this();
		if(null!=inBTC_ATCommandsConstants){
			setATCommandsConstants(inBTC_ATCommandsConstants);
		}
	}

	
	/**
	 * Clones msg
	 */
	public Object clone() {

		BTC_ModemPollingInfoRequestMessage msg = new BTC_ModemPollingInfoRequestMessage(this.ATCommandsConstants);
		msg.setEsn(this.getEsn());
		return msg;
	}
	
	/**
	 * Returns null rather than an empty array when no AT constants are set; otherwise it returns
	 * nine request/response key pairs.
	 */
	public String[][] getATInfoRequestAsArray() {
		String[][]  neededATCommands=null;
		if(null!=ATCommandsConstants){
				neededATCommands=new String[][]{
						{"SIGNAL_STRENGTH_INFO_REQUEST","SIGNAL_STRENGTH_INFO_RESPONSE"},
						{"SERVICE_AVAILABILITY_INFO_REQUEST","SERVICE_AVAILABILITY_INFO_RESPONSE"},
					    {"REGISTRATION_STATUS_INFO_REQUEST","REGISTRATION_STATUS_INFO_RESPONSE"},
						{"RF_STATUS_INFO_REQUEST","RF_STATUS_INFO_RESPONSE"},
						{"SERVICE_TYPE_INFO_REQUEST","SERVICE_TYPE_INFO_RESPONSE"},
						{"LAN_IP_INFO_REQUEST","LAN_IP_INFO_RESPONSE"},
						{"LAN_MAC_REQUEST","LAN_MAC_RESPONSE"},
						{"SERVICE_TCP_PORT_REQUEST","SERVICE_TCP_PORT_RESPONSE"},
						{"WAN_IP_INFO_REQUEST","WAN_IP_INFO_RESPONSE"}
						};
		}
		return neededATCommands;
	}
    

	public int responseMsgType(){
		return 106;
	}
	public int timeout(){
		return 10000;
	}

}
