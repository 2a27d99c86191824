/*
 * Requests a modem's ping keep-alive settings: it is sent as type 113 and expects type 114, the
 * type BTC_ModemPingKAInfoMessage sets, within 10000 ms.
 */
package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

public class BTC_ModemPingKAInfoRequestMessage extends BTC_ModemMessage {
	/**
	 * Sets msg type
	 */
	public BTC_ModemPingKAInfoRequestMessage(){
		super(113);
	}
	
	/**
	 * Sets msg type and ATCommands
	 * @param inBTC_ATCommandsConstants ATCommands tokens
	 */
	public BTC_ModemPingKAInfoRequestMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants){
		this();
		if(null!=inBTC_ATCommandsConstants){
			setATCommandsConstants(inBTC_ATCommandsConstants);
		}
	}
	
	public Object clone() {
	        // The copy keeps only the AT constants and ESN, since this request holds no other
	        // state.
	        BTC_ModemPingKAInfoRequestMessage msg = new BTC_ModemPingKAInfoRequestMessage(this.ATCommandsConstants);
	        msg.setEsn(this.getEsn());
	        return msg;
	}

	/**
	 * Four request/response key pairs. The request keys are what BTC_ModemPingKAInfoMessage passes
	 * to getAttriuteValue, and their order (timer, count, IP, action) matches the order its
	 * getATCommand writes. Returns null when no AT constants are set.
	 */
	public String[][] getATInfoRequestAsArray() {
		String[][]  neededATCommands=null;
		if(null!=ATCommandsConstants){
				neededATCommands=new String[][]{
						{"PING_KA_TIMER_INFO_REQUEST","PING_KA_TIMER_INFO_RESPONSE"},
						{"PING_KA_COUNT_INFO_REQUEST","PING_KA_COUNT_INFO_RESPONSE"},
						{"PING_KA_IP_INFO_REQUEST","PING_KA_IP_INFO_RESPONSE"},
						{"PING_KA_ACTION_INFO_REQUEST","PING_KA_ACTION_INFO_RESPONSE"},
						};
		}
		return neededATCommands;
	}
	
	/**
	 * Returns the expected response msg type
	 */
	public int responseMsgType(){
		return 114;
	}
	/**
	 * Returns time in ms
	 */
	public int timeout(){
		return 10000;
	}

}
