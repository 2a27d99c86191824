/*
 * A message of type 67 holding a single ping-enabled flag, true by default, which its constructor
 * addresses to the ESN "BROADCAST". Its setting command is built from an empty list of key/value
 * pairs.
 */
package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

public class BTC_ModemPingSettingInfoMessage extends BTC_ModemMessage {

	private boolean pingEnabled=true;

	
	public BTC_ModemPingSettingInfoMessage() {
		super(67);
		//always broadcast
		setEsn("BROADCAST");
	}
	
	public BTC_ModemPingSettingInfoMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants){
		this();
	}


	public Object clone() {

	        // Only the flag is copied; the copy's ESN comes from the constructor, which sets
	        // "BROADCAST".
	        BTC_ModemPingSettingInfoMessage msg = new BTC_ModemPingSettingInfoMessage(this.ATCommandsConstants);
	        msg.setPingEnabled(this.getPingEnabled());
	        return msg;
	}
	
	public void setATResponse(String inATResponse) {
		if (null != inATResponse) {
			matchAtResponseToNeededFields(inATResponse);
		}
	}
	
	public String getATCommand() {	
		String buffer="";
		if(null!=ATCommandsConstants){
		String[][]  neededAtCommands={};
		buffer = new String(buildSettingATCommand(neededAtCommands).getBytes());
	}
		return buffer;
	}
	
	public void setPingEnabled(boolean inPingEnabled){
		pingEnabled=inPingEnabled;
	}
	
	public boolean getPingEnabled(){
		return pingEnabled;
	}
}
