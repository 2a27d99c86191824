/*
 * Holds the values the modem reports in reply to the general diagnostic request, and inherits the
 * seven AT command pairs of BTC_ModemDiagnosticInfoRequestMessage. setATResponse passes the raw AT
 * text to matchAtResponseToNeededFields, then copies one value per request key into the string
 * fields. setRxPower converts the signal strength, and getDecodedRegistrationStatus rewrites one
 * status code for CDMA modems. modemType is not filled from the response; it must be set through
 * setModemType for that rewrite to apply.
 */
package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * Defines parameters of an BTC_ModemDiagnosticInfoMessage message.
 */
public class BTC_ModemDiagnosticInfoMessage extends BTC_ModemDiagnosticInfoRequestMessage {

    /**
     * These fields start empty, so getters return "" until setATResponse or a setter fills them.
     */
    private String firmwareVersion = "";

	// e.g. CDMA
	private String modemType = "Unknown";

	private String phoneNumber = "";
    private String serviceAvailability = "";
    private String registrationStatus = "";
    private String serviceType = "";
    private String rxPower = "";
    private String rfState = "";

	/**
	 * Build a BTC_ModemDiagnosticInfoMessage message.
	 */
	public BTC_ModemDiagnosticInfoMessage() {
		super();
		// Replaces the request type 5 with 6, the value the request's responseMsgType returns.
		setAbsoluteMsgType(6);
	}
    /**
     * Build a BTC_ModemDiagnosticInfoMessage message.
     * @param inBTC_ATCommandsConstants BTC_ATCommandsConstants instance
     */
    public BTC_ModemDiagnosticInfoMessage(final BTC_ATCommandsConstants inBTC_ATCommandsConstants) {
        // The no-argument constructor runs first, so the type is 6 before the constants are
        // attached; a null argument leaves them as the base class has them.
        this();
        if(null != inBTC_ATCommandsConstants) {
            setATCommandsConstants(inBTC_ATCommandsConstants);
        }
    }

    /**
     * Create a new instance of the object. Object could be used as a copy.
     * @return new instance of the object.
     */
    public Object clone() {
        // The copy uses the same ATCommandsConstants, so getDecodedRegistrationStatus checks the
        // same command text on both objects.
        BTC_ModemDiagnosticInfoMessage msg = new BTC_ModemDiagnosticInfoMessage(ATCommandsConstants);
        msg.setEsn(getEsn());
        msg.setPhoneNumber(getPhoneNumber());
        msg.setRegistrationStatus(getRegistrationStatus());
        msg.setServiceAvailability(getServiceAvailability());
        msg.setFirmwareVersion(getFirmwareVersion());
        // rxPower passes through setRxPower again: a negative value is kept as is, and a
        // non-numeric one leaves the copy's empty default.
        msg.setRxPower(getRxPower());
        msg.setRfState(getRfState());
        msg.setServiceType(getServiceType());
        // modemType is copied so that the clone applies the CDMA status rewrite in the same way.
        msg.setModemType(getModemType());
        return msg;
    }


    /**
     * Parse AT command input response and format its values into the message parameters.
     * @param inATResponse AT command response
     */
    public void setATResponse(final String inATResponse) {
        if(null != inATResponse) {
            // Called first with the raw text, before any value is read back by request key below.
            matchAtResponseToNeededFields(inATResponse);
            setPhoneNumber(getAttriuteValue("PHONE_NUMBER_INFO_REQUEST"));
            // This call and the setRxPower call below both convert the same SIGNAL_STRENGTH value,
            // so rxPower ends up as it would after a single call.
            setSignalStrength(getAttriuteValue("SIGNAL_STRENGTH_INFO_REQUEST"));

            setFirmwareVersion(getAttriuteValue("FIRMWARE_VERSION_INFO_REQUEST"));
            setServiceAvailability(getAttriuteValue("SERVICE_AVAILABILITY_INFO_REQUEST"));

            setRegistrationStatus(getAttriuteValue("REGISTRATION_STATUS_INFO_REQUEST"));
            setRxPower(getAttriuteValue("SIGNAL_STRENGTH_INFO_REQUEST"));
            setRfState(getAttriuteValue("RF_STATUS_INFO_REQUEST"));
            setServiceType(getAttriuteValue("SERVICE_TYPE_INFO_REQUEST"));
        }
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getRegistrationStatus() {
		return registrationStatus;
	}

    public String getServiceType() {
        return serviceType;
    }

    /**
     * Returns the stored status, except that "2" becomes "5" when the
     * REGISTRATION_STATUS_INFO_REQUEST command text contains "BNSTAT" and modemType is exactly
     * "CDMA"; with modemType "Unknown", a status of "2" stays "2".
     */
    public String getDecodedRegistrationStatus() {
        String value = registrationStatus;
        if((null != ATCommandsConstants) && (null != registrationStatus) && (null != ATCommandsConstants.getATCommandValue("REGISTRATION_STATUS_INFO_REQUEST")) &&
                (ATCommandsConstants.getATCommandValue("REGISTRATION_STATUS_INFO_REQUEST").contains("BNSTAT"))) {
            if("2".equals(registrationStatus) && (null != modemType) && (modemType.equals("CDMA")))
                value = "5"; // CDMA modems report status 2 as 5
        }
        return value;
    }

    public String getRxPower() {
        return rxPower;
    }

    public String getServiceAvailability() {
        return serviceAvailability;
    }

    public String getRfState() {
        return rfState;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setPhoneNumber(String inPhoneNumber) {
        this.phoneNumber = inPhoneNumber;
    }
    public void setServiceType(String inServiceType) {
        this.serviceType = inServiceType;
    }
	public void setRegistrationStatus(String inRegistrationStatus) {
		this.registrationStatus = inRegistrationStatus;
	}
	/**
	 * Uses the same conversion as the HSPA message: a negative number is kept, 99 becomes "-114"
	 * and any other n becomes 2n-113, so 31 gives "-51". Unparsable input leaves rxPower
	 * unchanged.
	 */
	public void setRxPower(String power) {
		try {
            int value = Integer.parseInt(power);
            if(value < 0)
                rxPower = power;
            else {
                switch(value) {
                case 99: rxPower="-114";
                         break;
                default: rxPower=""+(value * 2 - 113);
                         break;
                }
            }
        } catch(Exception e) {e=null;}
	}
    /**
     * Forwards to setRxPower, so the signal strength is stored in converted form.
     */
    public void setSignalStrength(String power) {
        setRxPower(power);
    }

	public void setServiceAvailability(String inServiceAvailability) {
        this.serviceAvailability = inServiceAvailability;
	}
	public void setRfState(String inRf) {
        this.rfState = inRf;
	}

    public void setFirmwareVersion(String version) {
        this.firmwareVersion = version;
    }


	/**
	 * Set modem type
	 * @param inModemType modem type
	 */
	public void setModemType(final String inModemType) {
		// A null argument resets the field to the "Unknown" default, so getModemType never returns
		// null.
		modemType = (null == inModemType) ? "Unknown" : inModemType;
	}
	/**
	 * Gets type of the modem
	 * @return modem type
	 */
	public String getModemType() {
		return modemType;
	}

}
