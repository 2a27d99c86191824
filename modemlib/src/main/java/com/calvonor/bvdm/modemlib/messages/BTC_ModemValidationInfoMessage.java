/*
 * Holds the modem's model and firmware version as read from a reply to the validation request. The
 * parent constructor sets type 64, and this object's constructors then change it to 63, the type
 * the parent names as its response. setATResponse matches the reply against the parent's key pairs
 * and copies out the two values. The model passes through cleanModelCarrier every time it is set.
 */
package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

public class BTC_ModemValidationInfoMessage extends BTC_ModemValidationInfoRequestMessage
{
	private String firmwareVersion ="";
	private String model           ="";
	
	public BTC_ModemValidationInfoMessage(){ setAbsoluteMsgType(63); };
	public BTC_ModemValidationInfoMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
	{
		super();
		// This must follow super(), or the type would stay at the parent's 64.
		setAbsoluteMsgType(63);
		if(null!=inBTC_ATCommandsConstants)setATCommandsConstants(inBTC_ATCommandsConstants);
	}
	
	@Override
	public Object clone() 
	{
		BTC_ModemValidationInfoMessage msg = new BTC_ModemValidationInfoMessage(ATCommandsConstants);
		msg.setEsn(this.getEsn());
		// Going through setModel means the copied model is passed through cleanModelCarrier a
		// second time.
		msg.setModel(this.getModel());
		msg.setFirmwareVersion(this.getFirmwareVersion());
		return msg;
	}
	
	@Override
	public void setATResponse(String inATResponse) 
	{
		if(null!=inATResponse)
		{
			// Matching must run before the getAttriuteValue reads below, because they look up the
			// values it stored under each request key.
			matchAtResponseToNeededFields(inATResponse);

			setModel          (getAttriuteValue("MODEL_INFO_REQUEST"));
			setFirmwareVersion(getAttriuteValue("FIRMWARE_VERSION_INFO_REQUEST"));
		}
	}
	
	// ------------------------------------------------------------------------------------------------
	
	public String getModel(){return model;}
	public String getFirmwareVersion(){return firmwareVersion;};
	
	/**
	 * Every model value passes through cleanModelCarrier, including values that come from
	 * setATResponse and clone.
	 */
	public void setModel(String inModel){model = cleanModelCarrier(inModel);};

	public void setFirmwareVersion(String version) {this.firmwareVersion = version;}
}
