package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 *	A class representation of the modem status: status code, name, model, type and password protection.
 *
 * @see  com.calvonor.bvdm.modemlib.messages.BTC_ModemMessage
*/
public class BTC_ModemStatusInfoMessage extends BTC_ModemStatusInfoRequestMessage {
	
	public final static int MODEM_NOT_CONNECTED		= 0;
	public final static int MODEM_NOT_ANSWERING		= 1;
	public final static int MODEM_DETECTED			= 2;
	public final static int MODEM_OK				= 3;
	public final static int MODEM_UNKNOWN_STATUS	= 4;
	public final static int MODEM_NOT_SUPPORTED		= 5;
	public final static int MODEM_PASSWORD_PASSED	= 6;

	/**
	 * Starts as MODEM_NOT_CONNECTED, but the constructor sets MODEM_UNKNOWN_STATUS before the
	 * object is returned.
	 */
	private int		modemStatus				= MODEM_NOT_CONNECTED;
	private String	name					= "";
	private String	model					= "";
	private String	type					= "";
	private boolean	passwordProtection		= false;

	/**
	* Constructor
	*/
	public BTC_ModemStatusInfoMessage(){
		super();
		// Replaces type 45, set by the superclass constructor, with 46, the reply type the request
		// names.
		super.setAbsoluteMsgType(46);
		setStatus(MODEM_UNKNOWN_STATUS);
	}
	                         
	/**
	* Constructor that sets the AT commands constants associated with this message.
	*/
	public BTC_ModemStatusInfoMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants){
		this();
		if(null != inBTC_ATCommandsConstants){
			setATCommandsConstants(inBTC_ATCommandsConstants);
		}
	}
		
	public Object clone(){
		BTC_ModemStatusInfoMessage msg = new BTC_ModemStatusInfoMessage(ATCommandsConstants);
		msg.setEsn(getEsn());
		msg.setStatus(getStatus());
		msg.setType(getType());
		msg.setModel(getModel());
		msg.setName(getName());
		msg.setPasswordProtection(getPasswordProtection());
		return msg;
	}

	/**
	 * Takes any int; nothing checks it against the MODEM_ constants above.
	 */
	public void	setStatus(int inStatus){	modemStatus = inStatus; }	
	public int	getStatus(){				return	modemStatus; }

	public void	setType(String inType){	type = inType; }	
	public String	getType(){				return	type; }
	public void setPasswordProtection(boolean isPasswordProtection) { passwordProtection = isPasswordProtection; }
	public boolean getPasswordProtection() { return passwordProtection; }
	
	
	/**
	* This is the method is used to convert possible AT responses to a recognizable value to update the data members.
	@param	inATResponse	The AT response.
	**/
	public void	setATResponse(String inATResponse){

		// Only name and model come from the AT response; status, type and password protection keep
		// their values. A null response changes nothing.
		if(null != inATResponse){
		
			matchAtResponseToNeededFields(inATResponse);
			
			// These keys must match those in
			// BTC_ModemStatusInfoRequestMessage.getATInfoRequestAsArray.
			setName(getAttriuteValue("NAME_INFO_REQUEST"));
			setModel(getAttriuteValue("MODEL_INFO_REQUEST"));
		
		}

	}
	
	
	public void	setModel(String inModel) { model = inModel; }
	public void	setName(String inName) { name = inName; }
	
	public String	getModel() { return model; }
	public String	getName() { return name; }
}
