/*
 * Carries a modem's password settings (action, interface and password) in both directions:
 * setATResponse fills the three fields from a modem reply, and getATCommand turns them back into
 * one setting command. The reply keys come from the parent request class's list, so
 * matchAtResponseToNeededFields must run before the getAttriuteValue reads. The message type is
 * 108, which is the type the parent request expects as its reply.
 */
package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

public class BTC_ModemPasswordInfoMessage extends BTC_ModemPasswordInfoRequestMessage {

	private String password="";
	private String action="";
	private String interfaces="";
	
	public BTC_ModemPasswordInfoMessage(){
		super();
		setAbsoluteMsgType(108);

	}
	
	public BTC_ModemPasswordInfoMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants){
		this();
		if(null!=inBTC_ATCommandsConstants){
			setATCommandsConstants(inBTC_ATCommandsConstants);
		}
	}


	/**
	 * Copies the AT constants, ESN and the three fields into a fresh message; the constructor
	 * skips null constants, so a copy of an unconfigured message stays unconfigured.
	 */
	public Object clone() {

		BTC_ModemPasswordInfoMessage msg = new BTC_ModemPasswordInfoMessage(this.ATCommandsConstants);
		msg.setEsn(this.getEsn());
		msg.setAction(this.getAction());
		msg.setInterface(this.getInterface());
		msg.setPassword(this.getPassword());
		return msg;
	}
	
	public void setATResponse(String inATResponse) {
		if (null != inATResponse) {
			matchAtResponseToNeededFields(inATResponse);
			// set my fields that i want to use in the code
			this.setAction(this.getAttriuteValue("ACTION_INFO_REQUEST"));
		    this.setInterface(this.getAttriuteValue("INTERFACE_INFO_REQUEST"));
		    this.setPassword(this.getAttriuteValue("PASSWORD_INFO_REQUEST"));
	    }
	}
	
	public String getATCommand() {
	
		String buffer="";
		// Without AT constants no command names can be looked up, so an empty string is returned.
		if(null!=ATCommandsConstants){
		String[][]  neededATCommands={
				{ATCommandsConstants.getATCommandValue("ACTION_SETTING_REQUEST"),this.getAction()},
				{ATCommandsConstants.getATCommandValue("INTERFACE_SETTING_REQUEST"),this.getInterface()},
				{ATCommandsConstants.getATCommandValue("PASSWORD_SETTING_REQUEST"),this.getPassword()}
		};
		buffer = new String(buildSettingATCommand(neededATCommands).getBytes());
	}
		return buffer;
	}
	 
	public void setPassword(String inPassword){
		this.password=inPassword;
	}
	
	public void setAction(String inAction){
		this.action=inAction;
	}
	
	public void setInterface(String inInterface){
		this.interfaces=inInterface;
	}
	
	
	public String getAction() {
		return action;
	}
	
	public String getInterface() {
		return interfaces;
	}
	
	public String getPassword() {
		return password;
	}

	public int responseMsgType(){
		return 51;
	}
	public int timeout(){
		return 1000;
	}
}
