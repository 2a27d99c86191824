package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * Reply of type 106 to the type 105 polling request.
 */
public class BTC_ModemPollingInfoMessage extends BTC_ModemPollingInfoRequestMessage {

	/**
	 * Sets msg type
	 */
	public BTC_ModemPollingInfoMessage(){
		super();
		setAbsoluteMsgType(106);

	}

	/**
	 * Sets msg type and xcommand
	 * @param inBTC_ATCommandsConstants atcommand tokens
	 */
	public BTC_ModemPollingInfoMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants){
		this();
		if(null!=inBTC_ATCommandsConstants){
			setATCommandsConstants(inBTC_ATCommandsConstants);
		}
	}
	
	
	private String serviceAvailability="";
	private String registrationStatus="";
	private String serviceType="";
	private String rxPower="";
	private String rfState="";
	private String lanMacAddress="";
	private String lanIp="";
	private String wanIp="";
	private String serviceTcp="";
	private String modemType="";
	

	/**
	 * Clones msg
	 */
	public Object clone() {

		BTC_ModemPollingInfoMessage msg = new BTC_ModemPollingInfoMessage(this.ATCommandsConstants);
		msg.setEsn(this.getEsn());
		msg.setLanIp(this.getLanIp());
		msg.setWanIp(this.getWanIp());
		msg.setServiceTcp(this.getServiceTcp());
		msg.setLanMacAddress(this.getLanMacAddress());
		msg.setModemType(this.getModemType());
		msg.setRegistrationStatus(this.getRegistrationStatus());
		msg.setServiceAvailability(this.getServiceAvailability());
		msg.rxPower = this.rxPower;
		msg.setRfState(this.getRfState());
		msg.setServiceType(this.getServiceType());
		return msg;
	}
	
	/**
	 * modemType is not read from the response; it has to be set through setModemType. Both signal
	 * strength calls below convert the same value into rxPower.
	 */
	public void setATResponse(String inATResponse) {
		if (null != inATResponse) {
			matchAtResponseToNeededFields(inATResponse);
			// set my fields that i want to use in the code
			this.setLanIp(this
					.getAttriuteValue("LAN_IP_INFO_REQUEST"));
			this.setLanMacAddress(this
					.getAttriuteValue("LAN_MAC_REQUEST"));
			this.setServiceTcp(this
					.getAttriuteValue("SERVICE_TCP_PORT_REQUEST"));
			this.setWanIp(this
					.getAttriuteValue("WAN_IP_INFO_REQUEST"));	
			this.setSignalStrength(this
					.getAttriuteValue("SIGNAL_STRENGTH_INFO_REQUEST"));
			this.setServiceAvailability(this
					.getAttriuteValue("SERVICE_AVAILABILITY_INFO_REQUEST"));
			this.setRegistrationStatus(this
					.getAttriuteValue("REGISTRATION_STATUS_INFO_REQUEST"));
			this.setRxPower(this
					.getAttriuteValue("SIGNAL_STRENGTH_INFO_REQUEST"));
			this.setRfState(this
					.getAttriuteValue("RF_STATUS_INFO_REQUEST"));
			this.setServiceType(this
					.getAttriuteValue("SERVICE_TYPE_INFO_REQUEST"));
		}
	}
	
	
    public String getLanIp() {
		return lanIp;
	}

	public String getLanMacAddress() {
		return lanMacAddress;
	}

	public String getWanIp() {
		return wanIp;
	}

	public String getServiceTcp() {
		return serviceTcp;
	}

	public String getModemType() {
		return modemType;
	}

	public String getRegistrationStatus() {
		return registrationStatus;
	}

	public String getServiceType() {
		return serviceType;
	}

	/**
	 * Converts the BNSTAT registration status to the standard one:
	 * when the registration status command is BNSTAT, the status is "2"
	 * and the modem type is CDMA, the roaming value "5" is returned.
	 * @return the decoded status.
	 */
	public String getDecodedRegistrationStatus(){
		// Registration status is returned as stored except in one case. When the status command
		// contains BNSTAT, the status is "2" and the modem type is "CDMA", "5" (roaming) is
		// returned.
		String value=registrationStatus;
		if(  null != ATCommandsConstants && null != registrationStatus&&
		null!=ATCommandsConstants.getATCommandValue("REGISTRATION_STATUS_INFO_REQUEST")&&						
		ATCommandsConstants.getATCommandValue("REGISTRATION_STATUS_INFO_REQUEST").contains("BNSTAT")&&
		"2".equals(registrationStatus)&& null!=modemType && modemType.equals("CDMA"))
		{
		//report BNSTAT "2" on a CDMA modem as roaming
		value="5";
		}
		return value;

	}

	/**
	 * Returns rx power in dBm.
	 */
	public String getRxPower() {
		return rxPower;
	}

	public String getServiceAvailability() {
		return serviceAvailability;
	}

	public String getRfState() {
		return rfState;
	}

	public void setLanIp(String inIp) {
		lanIp=inIp;
	}

	/**
	 * sets mac address
	 * @param mac address
	 */
	public void setLanMacAddress(String mac){
		lanMacAddress=mac;
	}
	
	/**
	 * sets  waps tcp port.
	 * @param servicetcp tcp port
	 */
	public void setServiceTcp(String servicetcp){
		serviceTcp=servicetcp;
	}
	
	public void setWanIp(String wanIp) {
		this.wanIp =  wanIp;
	}
	
	public void setModemType(String aModemType){
		modemType=aModemType;
	}

	public void setServiceType(String inServiceType) {
		serviceType = inServiceType ;
	}
	
	public void setRegistrationStatus(String inRegistrationStatus) {
		registrationStatus = inRegistrationStatus ;
	}

	/**
	 * Sets  power.
	 * @param power decimal RSSI value, or a negative dBm value kept as is
	 */
	public void setRxPower(String power) {
		try {		
			// A null or non-numeric value throws here and is caught below, so rxPower keeps its
			// old value. A negative number is taken as dBm already and stored unchanged.
			int value=Integer.parseInt(power);
			if(value<0){
				rxPower = power ;
				return;
			}
			
			/**
			Possible RSSI Values and Meanings from platforms
			000 = dBm Less than -113 dBm
			001 = dBm -111 dBm
			002..030 = dBm -109 dBm to -53 dBm
			031 = dBm -51 dBm or greater
			032..098 = No dBm
			099 = dBm non-detectable
	         */
			switch (value){
			// 99 maps to "-114", one below the lowest value the formula gives (0 gives -113).
			case 99:
				rxPower = "-114" ;
				break;
			default:
				// dBm = value*2 - 113. Example: 10 gives -93, 31 gives -51. Values 32..98 also go
				// through this formula.
				rxPower = "" + (value*2 - 113) ;
				break;
			}
		} catch (Exception e) {
			// values that are not numbers leave the power unchanged
			e = null;
		}
	}
	
	/**
	 * Sets  power.
	 * @param power signal strength
	 */
	public void setSignalStrength(String power) {
		// Same conversion as setRxPower.
		setRxPower(power);
	}

	public void setServiceAvailability(String inServiceAvailability) {
		serviceAvailability = inServiceAvailability;
		
	}

	public void setRfState(String inRf) {
		rfState = inRf;
	}


	
}
