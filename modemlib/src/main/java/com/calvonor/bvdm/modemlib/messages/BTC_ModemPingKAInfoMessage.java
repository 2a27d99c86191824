/*
 * Holds a modem's ping keep-alive settings: timer, count, IP and action. setATResponse fills them
 * from a reply using the request keys listed by BTC_ModemPingKAInfoRequestMessage, and
 * getATCommand writes them back as one setting command, one key/value pair per field in the same
 * order. The setters for IP, count and action substitute defaults for null or empty input, so
 * after setATResponse those three fields are never empty; the timer has no default.
 */
package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

public class BTC_ModemPingKAInfoMessage extends BTC_ModemPingKAInfoRequestMessage {
	public BTC_ModemPingKAInfoMessage(){
		super();
		this.setAbsoluteMsgType(114);
	}
	
	public BTC_ModemPingKAInfoMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants){
		this();
		if(null!=inBTC_ATCommandsConstants){
			setATCommandsConstants(inBTC_ATCommandsConstants);
		}
	}
	
	/**
	 * Although declared after the constructors, these initializers run after super() and before
	 * the rest of each constructor body, so the empty defaults are in place before
	 * setAbsoluteMsgType.
	 */
	private String timer="";
	private String count="";
	private String ip="";
	private String action="";
	
	/**
	 * Built once at class initialization with no AT constants, so the shared instance returned by
	 * getSingleton yields an empty getATCommand until constants are set on it; all callers share
	 * its mutable fields.
	 */
	private static final BTC_ModemPingKAInfoMessage pingKAInfoMessage = new BTC_ModemPingKAInfoMessage();

	public Object clone() {

	        BTC_ModemPingKAInfoMessage msg = new BTC_ModemPingKAInfoMessage(this.ATCommandsConstants);
	        msg.setEsn(this.getEsn());
		    msg.setTimer(this.getTimer());
		    msg.setCount(this.getCount());
		    msg.setIp(this.getIp());
		    msg.setAction(this.getAction());
	        return msg;
	}

	
	/**
	 * A null reply is ignored and every field keeps its previous value.
	 */
	public void setATResponse(String inATResponse) {
		if (null != inATResponse) {
			matchAtResponseToNeededFields(inATResponse);
			// set my fields that i want to use in the code
			this.setTimer(this.getAttriuteValue("PING_KA_TIMER_INFO_REQUEST"));
		    this.setCount(this.getAttriuteValue("PING_KA_COUNT_INFO_REQUEST"));
		    this.setIp(this.getAttriuteValue("PING_KA_IP_INFO_REQUEST"));
		    this.setAction(this.getAttriuteValue("PING_KA_ACTION_INFO_REQUEST"));
	    	}
	}
	
	public String getATCommand() {
		String buffer="";
		if(null!=ATCommandsConstants){
		String[][]  neededATCommands={
				{ATCommandsConstants.getATCommandValue("PING_KA_TIMER_SETTING_REQUEST"),this.getTimer()},
				{ATCommandsConstants.getATCommandValue("PING_KA_COUNT_SETTING_REQUEST"),this.getCount()},
				{ATCommandsConstants.getATCommandValue("PING_KA_IP_SETTING_REQUEST"),this.getIp()},
				{ATCommandsConstants.getATCommandValue("PING_KA_ACTION_SETTING_REQUEST"),this.getAction()},
		};
		buffer = new String(buildSettingATCommand(neededATCommands).getBytes());
	}
		return buffer;
	}

    public static BTC_ModemMessage getSingleton(){
        return pingKAInfoMessage;
    }

	/**
	 * Returns true without doing any work.
	 */
	public boolean initialize(){
		boolean status = true;


		return status;
	}
	
	public void finalize() throws Throwable{
		super.finalize();
	}

	public String getTimer(){
		return timer;
	}
	
	/**
	 * @return the ip
	 */
	public String getIp() {
		return ip;
	}

	public String getCount(){
		return count;
	}

	public String getAction(){
		
		return action;
	}

	
	public void setTimer(String inValue){
		timer=inValue;
	}

	/**
	 * Sets the ip, "0.0.0.0" when empty.
	 * @param inValue ip
	 */
	public void setIp(String inValue){
		if(inValue==null || inValue.length()==0)
			ip="0.0.0.0";
		else
			ip=inValue;
	}


	/**
	 * Sets the count, "1" when empty.
	 * @param inValue count
	 */
	public void setCount(String inValue){
		if(inValue==null || inValue.length()==0)
			count="1";
		else
			count=inValue;

	}

	/**
	 * Sets the action, "1" when empty.
	 * @param inValue action
	 */
	public void setAction(String inValue){
		if(inValue==null || inValue.length()==0)
			action="1";
		else
			action=inValue;

	}
	
	public int responseMsgType(){
		return 51;
	}
	public int timeout(){
		return 5000;
	}
}
