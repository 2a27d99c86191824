/*
 * Asks a modem for its password settings: it goes out as type 107 and expects a message of type
 * 108, the type the password info subclass sets, within 10000 ms.
 */
package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

public class BTC_ModemPasswordInfoRequestMessage extends BTC_ModemMessage {

	
	public BTC_ModemPasswordInfoRequestMessage() {
		super(107);
	}
	
	public BTC_ModemPasswordInfoRequestMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants){
		this();
		if(null!=inBTC_ATCommandsConstants){
			setATCommandsConstants(inBTC_ATCommandsConstants);
		}
	}


	public Object clone() {

		BTC_ModemPasswordInfoRequestMessage msg = new BTC_ModemPasswordInfoRequestMessage(this.ATCommandsConstants);
		msg.setEsn(this.getEsn());
		return msg;
	}
		
	/**
	 * Each row pairs a request key with its response key, and the request keys are the ones
	 * BTC_ModemPasswordInfoMessage reads back. Returns null, not an empty array, when no constants
	 * are set.
	 */
	public String[][] getATInfoRequestAsArray() {
		String[][]  neededATCommands=null;
		if(null!=ATCommandsConstants){
			neededATCommands=new String[][]{
					{"ACTION_INFO_REQUEST","ACTION_INFO_RESPONSE"},
					{"INTERFACE_INFO_REQUEST","INTERFACE_INFO_RESPONSE"},
					{"PASSWORD_INFO_REQUEST","PASSWORD_INFO_RESPONSE"},
			};
		}
		return neededATCommands;
	}
	
	public int responseMsgType(){
		return 108;
	}
	public int timeout(){
		return 10000;
	}
}
