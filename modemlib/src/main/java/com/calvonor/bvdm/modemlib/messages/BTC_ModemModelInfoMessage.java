package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * Reports the Model (Carriers) of the modem that is connected to the driver.
 * This is a response message.
 * Its request message is <code>BTC_ModemModelInfoRequestMessage</code>.
 */
public class BTC_ModemModelInfoMessage  extends BTC_ModemModelInfoRequestMessage {
	/**
	 * Own field hiding the parent's. The getter and setter below use it.
	 */
	private String model = "";

	/**
	 * Constructor.
	 */
    public BTC_ModemModelInfoMessage() {
        setAbsoluteMsgType(44);
    }

	/**
	 * Constructor.
	 * @param inBTC_ATCommandsConstants the current modem commands to be used on this message.
	 */
    public BTC_ModemModelInfoMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants) {
    	this();
    	if (null!=inBTC_ATCommandsConstants) {
    		setATCommandsConstants(inBTC_ATCommandsConstants);
    	}
    }

    /**
     * @see com.calvonor.bvdm.modemlib.messages.BTC_ModemMessage
     */
    public void setATResponse(String inATResponse) {
		// Keeps only the first line of the reply. For example, "\r\n ABC \r\n\r\nOK\r\n" becomes
		// "ABC".
		if (null!=inATResponse) {
			//remove leading "\r", "\n" or " "
			while (inATResponse.length()>0 && (inATResponse.startsWith(" ") || inATResponse.startsWith("\r") || inATResponse.startsWith("\n"))) {
				inATResponse = inATResponse.substring(1, inATResponse.length());
			}
			if (inATResponse.contains("\r\n")) {
				inATResponse = inATResponse.substring(0, inATResponse.indexOf("\r\n"));
			}
			// Removes an "OK" status that stands alone or on its own line, leaving the model text intact.
			inATResponse = inATResponse.replaceAll("(^|[\\r\\n]+)OK[\\r\\n ]*$", "");
			//final verification
			inATResponse = inATResponse.replace("\r", "");
			inATResponse = inATResponse.replace("\n", "");

			//removing trailing "\r", "\n" or " "
			while (inATResponse.length()>0 && (inATResponse.endsWith(" ") || inATResponse.endsWith("\r") || inATResponse.endsWith("\n"))) {
				inATResponse = inATResponse.substring(0, inATResponse.length()-1);
			}

			setModel(inATResponse);
		}
	}

	/*
	 * @see com.calvonor.bvdm.modemlib.messages.BTC_ModemMessage
	 */
	public Object clone() {
		BTC_ModemModelInfoMessage msg = new BTC_ModemModelInfoMessage(ATCommandsConstants);
		msg.setModel(getModel());
		msg.setEsn(getEsn());

		return msg;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String inModel) {
		// Every stored model passes through cleanModelCarrier, including values copied by clone.
		model = cleanModelCarrier(inModel);
	}
} //End Class
