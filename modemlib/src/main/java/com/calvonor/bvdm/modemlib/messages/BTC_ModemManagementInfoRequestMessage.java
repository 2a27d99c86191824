package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;
import com.calvonor.bvdm.modemlib.modemutils.BTC_ModemInfo;

/**
 * Modem management request: carries the operation to perform and the settings
 * needed to reach the modem, either over IP or over a serial port.
 */
@SuppressWarnings("serial")
public class BTC_ModemManagementInfoRequestMessage extends BTC_ModemMessage {
	
	/**
	 * start
	 */
	public final static String START = "START";
  	/**
  	 * stop
  	 */
	public final static String STOP = "STOP";
  	/**
  	 * stop all
  	 */
	public final static String STOP_ALL = "STOP_ALL";
	/**
	 * over the IP
	 */
	public final static String OVER_IP = "OVER_IP";
	/**
	 * over serial
	 */
	public final static String OVER_SERIAL = "OVER_SERIAL";
	
	/**
	 * Start/Stop/Stop_all 
	 */
	private String 		operation 		= "";
	/**
	 * Modem type
	 */
	private String 		modemType   	= "";
	/**
	 * Needed for the "Over IP" control scheme
	 */
	private String  	ip  			= "";
	/**
	 * Needed for the "Over IP" control scheme
	 */
	private String  	port  			= "";
	/**
	 * Needed for the "Over Serial" control scheme
	 */
	private String  	serialComPort  	= "";
	/**
	 * Needed for the "Over Serial" control scheme
	 */
	private String  	baud  			= "";
	/**
	 * Needed for the "Over Serial" control scheme
	 */
	private String  	parity  		= "";
	/**
	 * Needed for the "Over Serial" control scheme
	 */
	private String  	dataBits  		= "";
	/**
	 * Needed for the "Over Serial" control scheme
	 */
	private String  	stopBits  		= "";
	/**
	 * Needed for the "Over Serial" control scheme
	 */
	private String  	flowControl  	= "";
	/**
	 * Set if a search for modem is needed
	 */
	boolean         	autoDetect 		= true;
	/**
	 * Keep alive flag, true by default
	 */
	boolean					keepAlive = true;
	/**
	 * Configuration path
	 */
	String					configPath = "";
	/**
	 * Modem information attached to the request
	 */
	BTC_ModemInfo		modemInfo;
	
	/**
	 * This class default constructor. This message internal type id is 66
	 * 
	 */
	public BTC_ModemManagementInfoRequestMessage() {
		// Type id 66 is passed to the base message. This constructor leaves the AT command
		// constants null until they are set.
		super(66);
	}
	
	/**
	 * This class overloaded constructor. 
	 * 
	 * @param inBTC_ATCommandsConstants ATCommands constants parameters object
	 *
	 */
	public BTC_ModemManagementInfoRequestMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants) {
		this();
		// A null argument leaves the constants unset. Until setATCommandsConstants() is called,
		// getATCommand() returns an empty string and no reply fields are matched.
		if (null == inBTC_ATCommandsConstants) {
		} else {
			setATCommandsConstants(inBTC_ATCommandsConstants);
		}
	}
	
	/**
	 * Copies all the fields into a new message
	 */
	public Object clone() {
		// The copy shares the same AT command constants object and gets the ESN, the key and every
		// request field. Requester, destination, parsed replies and the save flag keep their
		// defaults in the copy.
		BTC_ModemManagementInfoRequestMessage msg = new BTC_ModemManagementInfoRequestMessage(ATCommandsConstants);
		msg.setEsn(getEsn());
		msg.setKey(getKey());
		msg.setOperation(getOperation());
		msg.setModemType(getModemType());
		msg.setIp(getIp());
		msg.setPort(getPort());
		msg.setSerialComPort(getSerialComPort());
		msg.setBaud(getBaud());
		msg.setDataBits(getDataBits());
		msg.setParity(getParity());
		msg.setStopBits(getStopBits());
		msg.setFlowControl(getFlowControl());
		msg.setAutoDetect(getAutoDetect());
		// The modem info object is passed by reference, not duplicated, so a change made through
		// either message is seen by both.
		msg.setModemInfo(getModemInfo());
		msg.setConfigPath(getConfigPath());
		msg.setKeepAlive(getKeepAlive());
		return msg;
	}
	
	/**
	 * Set operation value
	 * 
	 * @param value  operation can be START, STOP or STOP_ALL
	 * 
	 */
	public void setOperation(String value) {
		// Null is stored as an empty string, so getOperation() never returns null. Values other
		// than START, STOP and STOP_ALL are accepted as given.
		operation = null == value ? "" : value;
	}
	
	/**
	 * Get operation value
	 * 
	 * @return operation value
	 */
	public String getOperation() {
		return operation;
	}
	
	/**
	 * Set modem type
	 * 
	 * @param value modem type
	 */
	public void setModemType(String value) {
		modemType = null == value ? "" : value;
	}
	
	/**
	 * Get modem type value
	 * 
	 * @return modem type 
	 */
	public String getModemType() {
		return modemType;
	}
	
	/**
	 * IP is used if a modem is controlled over IP
	 * 
	 * @param value IP value
	 */
	public void setIp(String value) {
		ip = null == value ? "" : value;
	}
	
	/**
	 * Get IP value
	 * 
	 * @return IP value
	 */
	public String getIp() {
		return ip;
	}
	
	/**
	 * Port is used if a modem is controlled over IP
	 * 
	 * @param inPort port value
	 */
	public void setPort(String inPort) {
		port = null == inPort ? "" : inPort;
	}
	
	/**
	 * Get port value
	 * 
	 * @return port value
	 */
	public String getPort() {
		return port;
	}
	
	/**
	 * Set serial COM port (such as COM1, COM2, etc.)
	 * 
	 * @param value COM port value
	 */
	public void setSerialComPort(String value) {
		serialComPort = null == value ? "" : value;
	}
	
	/**
	 * Get serial COM port (such as COM1, COM2, etc.)
	 * 
	 * @return com port value
	 */
	public String getSerialComPort() {
		return serialComPort;
	}
	
	/**
	 * The serial settings below store the value as given. A null passed in comes back as null,
	 * while a field that was never set returns an empty string.
	 */
	public void setBaud(String value) {
		baud = value;
	}
	
	public String getBaud() {
		return baud;
	}
	
	public void setParity(String value) {
		parity = value;
	}
	
	public String getParity() {
		return parity;
	}
	
	public void setDataBits(String value) {
		dataBits = value;
	}
	
	public String getDataBits() {
		return dataBits;
	}
	
	public void setStopBits(String value) {
		stopBits = value;
	}
	
	public String getStopBits() {
		return stopBits;
	}
	
	public void setFlowControl(String value) {
		flowControl = value;
	}
	
	public String getFlowControl() {
		return flowControl;
	}
	
	public void setAutoDetect(boolean value) {
		autoDetect = value;
	}
	
	public boolean getAutoDetect() {
		return autoDetect;
	}
	
	public void setModemInfo(BTC_ModemInfo info) {
		modemInfo = info;
	}
	
	public BTC_ModemInfo getModemInfo() {
		return modemInfo;
	}
	
	/**
	 * Set configuration path
	 * 
	 * @param inConfigPath
	 */
	public void setConfigPath(String inConfigPath) {
		configPath = null == inConfigPath ? "" : inConfigPath;
	}
	
	/**
	 * Get configuration path
	 * 
	 * @return configPath value
	 */
	public String getConfigPath() {
		return configPath;
	}
	
	/**
	 * setKeepAlive sets keepAlive flag. By default it is set to true.
	 * 
	 * @param inKeepAlive
	 */
	public void setKeepAlive(boolean inKeepAlive) {
		keepAlive = inKeepAlive;
	}
	
	/**
	 * getKeepAlive retrieves keepAlive status. If keepAlive is not set, its value is true.
	 * 
	 * @return keepAlive value
	 */
	public boolean getKeepAlive() {
		return keepAlive;
	}
}
