/*
 * Base activation request, message type 11, that asks the modem for its system ID, phone number
 * and MSID and expects a type 12 response within a timeout value of 10000. It also holds a carrier
 * code that subclasses read and override.
 */
package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

public class BTC_ModemActivationInfoRequestMessage extends BTC_ModemMessage {
	private int carrier = 0;
	
	public BTC_ModemActivationInfoRequestMessage() {
		super(11);
	}
	
	public BTC_ModemActivationInfoRequestMessage(final BTC_ATCommandsConstants inBTC_ATCommandsConstants) {
		this();
		if (null != inBTC_ATCommandsConstants) {
			setATCommandsConstants(inBTC_ATCommandsConstants);
		}
	}
	
	 @Override
	 public Object clone() {        
	    	// The clone gets only the AT constants and the ESN; the carrier falls back to 0.
	    	BTC_ModemActivationInfoRequestMessage msg = new BTC_ModemActivationInfoRequestMessage(ATCommandsConstants);
	    	msg.setEsn(getEsn());
	    	return msg;
	 }
	
	@Override
	public String[][] getATInfoRequestAsArray() {
		final String neededATCommandsAsArray[][];
		
		// The request and response key pairs are returned only when AT command constants are set.
		// Otherwise the result is null, and callers must handle that.
		if (null != ATCommandsConstants) {
				neededATCommandsAsArray = new String[][] {
						{"SYSTEM_ID_INFO_REQUEST", "SYSTEM_ID_INFO_RESPONSE"},
						{"PHONE_NUMBER_INFO_REQUEST", "PHONE_NUMBER_INFO_RESPONSE"},
						{"MSID_INFO_REQUEST", "MSID_INFO_RESPONSE"}					
				};
		}
		else {
			neededATCommandsAsArray = null;
		}
		
		return neededATCommandsAsArray;
	}

	public void setCarrier(final int inCarrier) {
		carrier = inCarrier;
	}
	
	public int getCarrier() {
		return carrier;
	}

	@Override
	public int responseMsgType()
    {
        return 12; // TODO: Need to verify that this is right
    }
	
	@Override
    public int timeout()
    {
        return 10000; // TODO: Need to check the right timeout
    }
}
