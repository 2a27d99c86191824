package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * BTC_ModemControlGpsReportingInfoMessage is a modem message.  
 * This class contains the needed fields that request responds when doing a  setting operation 
 * on the modem's GPS state.
 */

public class BTC_ModemControlGpsReportingInfoMessage extends BTC_ModemControlGpsReportingInfoRequestMessage
{
	
	/**
	 * Default message constructor. Calls <i>super();<i> and assigns the message's type.
	 */
	public BTC_ModemControlGpsReportingInfoMessage()
	{
		// super() assigns the request type 32, and the next line replaces it.
		super();	
		// 31 equals the request's response type. responseMsgType and timeout are inherited, so
		// this message also expects 31 and waits 10000 ms.
		setAbsoluteMsgType( 31);
	}
	
	/**
	 * Message constructor. Calls <i>this()<i>.
	 * @param inBTC_ATCommandsConstants User can specify a constant values file.
	 */	
	public BTC_ModemControlGpsReportingInfoMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
	{		
		this();
		
		if (null != inBTC_ATCommandsConstants)
		{
			super.setATCommandsConstants (inBTC_ATCommandsConstants);
		}		
	}
	
	/**
	 * Control Plane GPS reporting. The parameters can be 'true' or 'false'
	 */
	private String reporting = "";
	
	/**
	 * Clones the ESN and return the object. 
	 * @return A clone of this object.
	 */
	public Object clone()
	{
		BTC_ModemControlGpsReportingInfoMessage msg = new BTC_ModemControlGpsReportingInfoMessage (ATCommandsConstants);
		
		msg.setEsn (getEsn());
		
		return msg;
	}			
	
	/**
	 * Sets the needed fields of the object matching the parameter.
	 * @param inATResponse AT Response to be parsed in order to set the needed fields in the object.  
	 */
	public void setATResponse (String inATResponse) 
    {	
		// A null response leaves the ESN unchanged.
		if (null != inATResponse)
		{
			super.matchAtResponseToNeededFields (inATResponse);
			
			// The ESN is read by its info request key, the one listed in the parent's
			// getATInfoRequestAsArray.
			super.setEsn (super.getAttriuteValue ("ESN_INFO_REQUEST"));
		}    	
    }		
				
	/**
	 * Sets the reporting data.
	 * @param inReporting As String: 'true' / 'false'
	 */
	public void setReporting (String inReporting)
	{
		this.reporting = inReporting;
	}
	
	/**
	 * Sets the reporting data.
	 * @param inReporting As Boolean: true / false
	 */
	public void setReporting (boolean inReporting)
	{
		// Stored as lowercase "true" or "false" so that getReportingAsBoolean reads it back
		// unchanged.
		if (inReporting)
		{
			this.reporting = "true";	
		}else{
			this.reporting = "false";
		}		
	}
	
	/**
	 * Gets the reporting data.
	 * @return Reporting data as String: 'true' / 'false'
	 */
	public String getReporting()
	{
		return reporting;
	}

	/**
	 * Gets the reporting data.
	 * @return Reporting data as Boolean: true / false
	 */
	public boolean getReportingAsBoolean()
	{
		Boolean booleanReporting = null;
		
		try {
			// Boolean(String) gives true only for "true" in any case. Values such as "", "1" or
			// null all give false.
			booleanReporting = new Boolean (getReporting());
		}
		catch (Exception ex) {
			return false;
		}
		
		return (booleanReporting).booleanValue();
	}
	
}
