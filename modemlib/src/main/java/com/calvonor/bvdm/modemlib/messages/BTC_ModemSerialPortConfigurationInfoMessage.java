/*
 * Holds the modem's serial port settings as string codes, filled from AT query responses and
 * turned back into one setting command. setATResponse first matches the response against the query
 * fields listed by the parent request class, then reads each attribute into the fields, and
 * getATCommand reads the same fields to build the command. Data bits and stop bits travel to and
 * from the modem as one frame-format code through setFormat and getFormat. The FromString methods
 * translate parity and flow-control codes to and from display names.
 */
package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 *	A class representation of serial port info from the modem
 *	This contains a representation of the data fields used by the AT commands to configure the serial port. The setter 
 *	methods are needed to populate the data structure when the modem information is provided. For example "\r\n+IPR:  57600\r\n"
 *	has the field SERIAL_PORT_SPEED_INFO_REQUEST for which there is a corresponding setter method - setBitsPerSecond()
 *	Once the value is set, the getter method can be called to retrieve the value as getBitsPerSecond()
 *
 * @see  com.calvonor.bvdm.modemlib.messages.BTC_ModemMessage
*/
public class BTC_ModemSerialPortConfigurationInfoMessage extends BTC_ModemSerialPortConfigurationInfoRequestMessage{

	
	
/**
 * Constructor
 **/
	public BTC_ModemSerialPortConfigurationInfoMessage(){
		// The implicit parent constructor assigns the request's message type; it is replaced here
		// with 40 so this object stands for the info message rather than the query.
		setAbsoluteMsgType(40);
	}
	
	/**
	 * Constructor	that sets the AT commands constants associated with this message.
	 **/
	public BTC_ModemSerialPortConfigurationInfoMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants){
		this();
		// A null constants argument is skipped, leaving whatever the parent constructor set.
		if(null != inBTC_ATCommandsConstants){
			setATCommandsConstants(inBTC_ATCommandsConstants);
		}
	}
	
	public Object clone(){
		// The frame format is not copied directly but is carried by the data-bits and stop-bits
		// fields, and quiet mode passes through setQuietMode, so the copy holds "1" or "0".
		BTC_ModemSerialPortConfigurationInfoMessage msg = new BTC_ModemSerialPortConfigurationInfoMessage(ATCommandsConstants);
		msg.setEsn(getEsn());
		msg.setBitsPerSecond(getBitsPerSecond());
		msg.setDataBits(getDataBits());
		msg.setParity(getParity());
		msg.setStopBits(getStopBits());
		msg.setFlowControlRx(getFlowControlRx());
		msg.setFlowControlTx(getFlowControlTx());
		msg.setSleepMode(getSleepMode());
		msg.setDTRSignal(getDTRSignal());
		msg.setQuietMode(getQuietMode());
		return msg;
	}

	/**
	* This is the method is used to convert possible AT responses to a recognizable value to update the data members.
	@param	inATResponse	The AT response.
	**/
	public void	setATResponse(String inATResponse){

		if(null != inATResponse){
			// Must run first, because it parses the response into the attribute values that each
			// following getAttriuteValue call reads.
			matchAtResponseToNeededFields(inATResponse);
			setBitsPerSecond(getAttriuteValue("SERIAL_PORT_SPEED_INFO_REQUEST"));
			setFlowControlRx(getAttriuteValue("SERIAL_PORT_FLOW_CONTROL_RX_INFO_REQUEST"));				
			setFlowControlTx(getAttriuteValue("SERIAL_PORT_FLOW_CONTROL_TX_INFO_REQUEST"));				
			setParity(getAttriuteValue("SERIAL_PORT_PARITY_INFO_REQUEST"));
			// The data frame value sets both data bits and stop bits through setFormat; there is
			// no separate stop-bits read here.
			setFormat(getAttriuteValue("SERIAL_PORT_DATA_FRAME_INFO_REQUEST"));
			setSleepMode(getAttriuteValue("SERIAL_PORT_SLEEP_MODE_INFO_REQUEST"));
			setDTRSignal(getAttriuteValue("SERIAL_PORT_DTR_SIGNAL_INFO_REQUEST"));
			setQuietMode(getAttriuteValue("SERIAL_PORT_QUIET_MODE_INFO_REQUEST"));
		}

	}
	

	public String getATCommand(){
		String buffer = "";

		if(null != ATCommandsConstants){
			// Each row pairs a setting command from the constants with the current field value;
			// the stop-bits command is given the combined frame code from getFormat, not stopBits.
			String [][] neededATCommands =
				{
						{ATCommandsConstants.getATCommandValue("SERIAL_PORT_SPEED_SETTING_REQUEST"), getBitsPerSecond()},
						{ATCommandsConstants.getATCommandValue("SERIAL_PORT_FLOW_CONTROL_RX_SETTING_REQUEST"), getFlowControlRx()},
						{ATCommandsConstants.getATCommandValue("SERIAL_PORT_FLOW_CONTROL_TX_SETTING_REQUEST"), getFlowControlTx()},
						{ATCommandsConstants.getATCommandValue("SERIAL_PORT_PARITY_SETTING_REQUEST"), getParity()},
						{ATCommandsConstants.getATCommandValue("SERIAL_PORT_STOP_BITS_SETTING_REQUEST"), getFormat()},
						{ATCommandsConstants.getATCommandValue("SERIAL_PORT_SLEEP_MODE_SETTING_REQUEST"), getSleepMode()},
				};
			buffer = new String( (buildSettingATCommand(neededATCommands)).getBytes());
			// Drops the last character of the built command so the DTR and quiet-mode parts can
			// follow after a semicolon.
			buffer = buffer.substring(0, buffer.length()-1);
			
			// DTR and quiet mode settings are appended without their leading "AT"
			String dtrSetting = ATCommandsConstants.getATCommandValue("SERIAL_PORT_DTR_SIGNAL_SETTING_REQUEST")+getDTRSignal();
			// Removing a leading "AT" lets these settings chain onto the same command line; a
			// value without that prefix is appended as it is.
			if(dtrSetting.startsWith("AT")){
				dtrSetting = dtrSetting.substring(2);
			}
			String quietModeSetting = ATCommandsConstants.getATCommandValue("SERIAL_PORT_QUIET_MODE_SETTING_REQUEST")+getQuietMode();
			if(quietModeSetting.startsWith("AT")){
				quietModeSetting = quietModeSetting.substring(2);
			}
			// The result ends with a single carriage return after all settings.
			buffer += ";"+dtrSetting+quietModeSetting+"\r";
			
				
		}
		return buffer;
	}
	
	



	/**
	 * All fields start empty, so an object never filled from a response supplies empty values to
	 * the command and getFormat returns "".
	 */
	private String bitsPerSecond			= "";
	private String dataBits					= "";
	private String parity					= "";
	private String stopBits					= "";

	private String flowControlRx			= "";
	private String flowControlTx			= "";
	private String sleepMode				= "";
	private String DTRSignal				= "";

	private String quietMode				= "";
	



	
	// Getters that return what has been set
	public String getBitsPerSecond(){ return bitsPerSecond; }
	public String getDataBits(){ return dataBits; }
	public String getParity(){ return parity; }
	public String getParityFromString(){
		String retVal = "";
		// Maps the stored parity code to a display name, and codes other than 0 to 3 give "".
		// setParityFromString is its inverse.
		if( parity.equalsIgnoreCase("0") ) retVal = "Odd";
		else if( parity.equalsIgnoreCase("1") ) retVal = "Even";
		else if( parity.equalsIgnoreCase("2") ) retVal = "Mark";
		else if( parity.equalsIgnoreCase("3") ) retVal = "None";
		return retVal;
	}

	public String getStopBits(){ return stopBits; }
	
	public String getFlowControlTx(){ return flowControlTx; }
	public String getFlowControlTxFromString(){
		String retVal = "";
		// Codes 1 and 3 both read as "Xon/Xoff", but setFlowControlTxFromString writes back "1",
		// so a stored "3" becomes "1" after a round trip through the display name.
		if( flowControlTx.equalsIgnoreCase("0") ) retVal = "None";
		else if( flowControlTx.equalsIgnoreCase("1") ) retVal = "Xon/Xoff";
		else if( flowControlTx.equalsIgnoreCase("3") ) retVal = "Xon/Xoff";
		else if( flowControlTx.equalsIgnoreCase("2") ) retVal = "Hardware";
		return retVal;
	}

	public String getFlowControlRx(){ return flowControlRx; }
	public String getFlowControlRxFromString(){
		String retVal = "";
		// Same mapping as transmit flow control, with codes 1 and 3 both shown as "Xon/Xoff".
		if( flowControlRx.equalsIgnoreCase("0") ) retVal = "None";
		else if( flowControlRx.equalsIgnoreCase("1") ) retVal = "Xon/Xoff";
		else if( flowControlRx.equalsIgnoreCase("3") ) retVal = "Xon/Xoff";
		else if( flowControlRx.equalsIgnoreCase("2") ) retVal = "Hardware";
		return retVal;
	}

	public String getSleepMode(){ return sleepMode; }
	public String getDTRSignal(){ return DTRSignal; }
	public String getQuietMode(){ return quietMode; }

	
	// Setters
	public void	setBitsPerSecond(String inBitsPerSecond){ bitsPerSecond = inBitsPerSecond; }
	
	public void	setFormat(String inFormat){ 
		// Only codes 1, 3, 4 and 6 are recognised; for example "3" gives 8 data bits and 1 stop
		// bit, and any other code leaves both fields unchanged.
		if(inFormat.equalsIgnoreCase("1")){
			setDataBits("8");
			setStopBits("2");
		}else if(inFormat.equalsIgnoreCase("3")){
			setDataBits("8");
			setStopBits("1");
		}else if(inFormat.equalsIgnoreCase("4")){
			setDataBits("7");
			setStopBits("2");
		}else if(inFormat.equalsIgnoreCase("6")){
			setDataBits("7");
			setStopBits("1");
		}
	}
	
	public String getFormat(){
		String format = "";
		// Inverse of setFormat: 7 data bits with 2 stop bits gives "4", and a pair not in the
		// table gives "".
		if(getDataBits().equalsIgnoreCase("8") && getStopBits().equalsIgnoreCase("2")){
			format = "1";
		}else if(getDataBits().equalsIgnoreCase("8") && getStopBits().equalsIgnoreCase("1")){
			format = "3";
		}else if(getDataBits().equalsIgnoreCase("7") && getStopBits().equalsIgnoreCase("2")){
			format = "4";
		}else if(getDataBits().equalsIgnoreCase("7") && getStopBits().equalsIgnoreCase("1")){
			format = "6";
		}
		return format;
	}
	
	
	public void	setDataBits(String inDataBits) { dataBits = inDataBits; }
	
	public void setStopBits(String inStopBits) { stopBits = inStopBits; }
	
	public void	setParity(String inParity) 
	{
		parity = inParity; 
	}

	public void setParityFromString(String inParity) {
		
		// Names are matched ignoring case, and an unknown name leaves parity unchanged.
		if( inParity.equalsIgnoreCase("Odd") )
			setParity("0");
		else if (inParity.equalsIgnoreCase("Even") )
			setParity("1");
		else if (inParity.equalsIgnoreCase("Mark")  )
			setParity("2");
		else if(  inParity.equalsIgnoreCase("None") )
			setParity("3");
	}
	
	public void	setFlowControlTx(String inFlowControl){ flowControlTx = inFlowControl; }
	public void setFlowControlTxFromString(String inFlow) {
			// Unknown names leave the value unchanged, and "Xon/Xoff" is stored as "1".
			if( inFlow.equalsIgnoreCase("None") )
				setFlowControlTx("0");
			else if( inFlow.equalsIgnoreCase("Xon/Xoff") )
				setFlowControlTx("1");
			else if( inFlow.equalsIgnoreCase("Hardware"))
				setFlowControlTx("2");
	}
	
	
	public void	setFlowControlRx(String inFlowControl){ flowControlRx = inFlowControl; }
	public void setFlowControlRxFromString(String inFlow) {
		if( inFlow.equalsIgnoreCase("None") )
			setFlowControlRx("0");
		else if( inFlow.equalsIgnoreCase("Xon/Xoff") )
			setFlowControlRx("1");
		else if( inFlow.equalsIgnoreCase("Hardware"))
			setFlowControlRx("2");
	} 
	
	
	public void	setSleepMode(String inSleepMode){ sleepMode = inSleepMode; }
	public void	setDTRSignal(String inDTRSignal){ DTRSignal = inDTRSignal; }
	/**
	 * Anything beginning with "1" is stored as "1" and everything else as "0"; for example "1\r"
	 * becomes "1" and "" becomes "0".
	 */
	public void	setQuietMode(String inQuietMode){ 	if(inQuietMode.startsWith("1")){
															quietMode = "1";
														}else{
															  quietMode = "0";
														}
	}
	
	
	public int responseMsgType(){ return  51; }
	
	public int timeout(){ return 3000; };
	
}
