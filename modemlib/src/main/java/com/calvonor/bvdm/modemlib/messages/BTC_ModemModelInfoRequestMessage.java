package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * The request message to retrieve the modem model.
 * Its response message is <code>BTC_ModemModelInfoMessage</code>.
 * Model is also known as "Carrier".
 */
public class BTC_ModemModelInfoRequestMessage extends BTC_ModemMessage {
	private String type = "";


	/**
	 * Constructor.
	 */
    public BTC_ModemModelInfoRequestMessage() {
        // 43 is this request's type. Its response type 44 is set by BTC_ModemModelInfoMessage.
        super(43);
    }

	/**
	 * Constructor.
	 * @param inBTC_ATCommandsConstants the current modem commands to be used on this message.
	 */
    public BTC_ModemModelInfoRequestMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants) {
    	this();
    	if (null!=inBTC_ATCommandsConstants) {
    		setATCommandsConstants(inBTC_ATCommandsConstants);
    	}
    }

	/**
	 * @see com.calvonor.bvdm.com.BTC_Message#clone()
	 */
    public Object clone() {
    	BTC_ModemModelInfoRequestMessage msg = new BTC_ModemModelInfoRequestMessage(ATCommandsConstants);
    	msg.setEsn(getEsn());
    	return msg;
    }

	/**
	 * @see com.calvonor.bvdm.modemlib.messages.BTC_ModemMessage
	 */
	public String getATCommand() {
		String buffer = "";
		if (null!=ATCommandsConstants) {
			// "+GMM" is passed as a literal rather than looked up in the command constants, yet
			// the command is only built when constants are set. Otherwise "" is returned.
			String[] neededATCommands = {"+GMM"};

			// getBytes and new String copy the text through the platform default charset.
			buffer = new String(buildATCommand(neededATCommands).getBytes());
		}
		return buffer;
    }

	public String getType() {
		return type;
	}

	public void setType(String inType) {
		type = inType;
	}
	/**
	 * @see com.calvonor.bvdm.modemlib.messages.BTC_ModemMessage
	 */
	public int responseMsgType(){
    	// Must equal the type set in the BTC_ModemModelInfoMessage constructor.
    	return 44;
    }
    
	/**
	 * @see com.calvonor.bvdm.modemlib.messages.BTC_ModemMessage
	 */
	public int timeout(){
		return 10000;
	}
} //End Class
