/*
 * Holds the values the modem reports in reply to the HSPA diagnostic request, and inherits its AT
 * command list from BTC_ModemDiagnosticHspaInfoRequestMessage. setATResponse passes the raw AT
 * text to matchAtResponseToNeededFields, then reads one value per request key with
 * getAttriuteValue into the string fields below. Most getters return those strings as stored.
 * getDecodedBand is the exception: it maps band codes according to the FREQUENCY_BAND_INFO_REQUEST
 * command text of the current ATCommandsConstants. setRxPower also differs, because it converts a
 * numeric signal level before storing it.
 */
package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * Defines parameters of an BTC_ModemDiagnosticHspaInfoMessage message.
 */
public class BTC_ModemDiagnosticHspaInfoMessage extends BTC_ModemDiagnosticHspaInfoRequestMessage {

    /**
     * Every field starts as an empty string, so a getter returns "" rather than null until
     * setATResponse or a setter fills it; all setters except setRxPower store a null argument as
     * given.
     */
    private String serviceAvailability = "";
    private String mobileNetworkCode = "";
    private String networkTime = "";
    private String networkDate = "";
    private String networkString = "";
    private String cellId = "";
    private String channel = "";
    private String band = "";
    private String txPower = "";
    private String txAdjusted = "";
    private String bitErrorRate = "";
    private String slotCycleIndex = "";
    private String ecIo = "";
    private String pnOffset = "";
    private String registrationStatus = "";
    private String serviceType = "";
    private String rxPower = "";

	/**
	 * Build a BTC_ModemDiagnosticHspaInfoMessage message.
	 */
	public BTC_ModemDiagnosticHspaInfoMessage() {
		super();
		// Replaces the type 111 that the request constructor sets with 112, the value the
		// request's responseMsgType returns.
		setAbsoluteMsgType(112);
	}
    /**
     * Build a BTC_ModemDiagnosticHspaInfoMessage message.
     * @param inBTC_ATCommandsConstants BTC_ATCommandsConstants instance
     */
    public BTC_ModemDiagnosticHspaInfoMessage(final BTC_ATCommandsConstants inBTC_ATCommandsConstants) {
        // The no-argument constructor runs first, so the type is already 112 before the command
        // constants are attached; a null argument leaves the constants as the base class has them.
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
        // The copy is built with the same ATCommandsConstants, so getDecodedBand picks the same
        // mapping branch on both objects.
        BTC_ModemDiagnosticHspaInfoMessage msg = new BTC_ModemDiagnosticHspaInfoMessage(ATCommandsConstants);
        msg.setEsn(getEsn());
        msg.setServiceAvailability(getServiceAvailability());
        msg.setNetworkString(getNetworkString());
        msg.setNetworkTime(getNetworkTime());
        msg.setNetworkDate(getNetworkDate());
        msg.setMobileNetworkCode(getMobileNetworkCode());
        msg.setCellId(getCellId());
        msg.setChannel(getChannel());
        msg.setBand(getBand());
        msg.setTxPower(getTxPower());
        msg.setTxAdjusted(getTxAdjusted());
        msg.setBitErrorRate(getBitErrorRate());
        msg.setSlotCycleIndex(getSlotCycleIndex());
        msg.setEcIo(getEcIo());
        msg.setPnOffset(getPnOffset());
        msg.setRegistrationStatus(getRegistrationStatus());
        // rxPower goes back through setRxPower: negative numbers are kept unchanged, and a
        // non-numeric value leaves the copy's empty default.
        msg.setRxPower(getRxPower());
        msg.setServiceType(getServiceType());
        return msg;
    }


    /**
     * Parse AT command input response and format its values into the message parameters.
     * @param inATResponse AT command response
     */
    public void setATResponse(final String inATResponse) {
        if(null != inATResponse) {
            // Called first with the raw response text, before any value is read back by request
            // key in the lines below.
            matchAtResponseToNeededFields(inATResponse);
            // Each field is looked up by the request key of its AT command pair, not by the
            // response key, and receives whatever getAttriuteValue returns for that key.
            setChannel(getAttriuteValue("CHANNEL_INFO_REQUEST"));
            setNetworkString(getAttriuteValue("NETWORK_STRING_INFO_REQUEST"));
            setMobileNetworkCode(getAttriuteValue("MOBILE_NETWORK_CODE_INFO_REQUEST"));
            setPnOffset(getAttriuteValue("PN_OFFSET_INFO_REQUEST"));
            setCellId(getAttriuteValue("CELL_ID_INFO_REQUEST"));
            setSlotCycleIndex(getAttriuteValue("SLOT_CYCLE_INDEX_INFO_REQUEST"));
            setEcIo(getAttriuteValue("EC_IO_INFO_REQUEST"));
            setTxPower(getAttriuteValue("TX_POWER_INFO_REQUEST"));
            setTxAdjusted(getAttriuteValue("TX_ADJUSTED_INFO_REQUEST"));
            setBitErrorRate(getAttriuteValue("BIT_ERROR_RATE_INFO_REQUEST"));
            setNetworkDate(getAttriuteValue("GMT_DATE_INFO_REQUEST"));
            setNetworkTime(getAttriuteValue("GMT_TIME_INFO_REQUEST"));
            setServiceAvailability(getAttriuteValue("SERVICE_AVAILABILITY_INFO_REQUEST"));
            setBand(getAttriuteValue("FREQUENCY_BAND_INFO_REQUEST"));
            setRegistrationStatus(getAttriuteValue("REGISTRATION_STATUS_INFO_REQUEST"));
            // The signal strength reading goes through setRxPower, so a numeric level is converted
            // and a non-numeric one leaves the previous rxPower in place.
            setRxPower(getAttriuteValue("SIGNAL_STRENGTH_INFO_REQUEST"));
            setServiceType(getAttriuteValue("SERVICE_TYPE_INFO_REQUEST"));
        }
    }

    /**
     * Get mobile network code.
     * @return mobile network code
     */
    public String getMobileNetworkCode() {
        return mobileNetworkCode;
    }

    public void setMobileNetworkCode(String mobileNetworkCode) {
        this.mobileNetworkCode = mobileNetworkCode;
    }

    public String getNetworkString() {
        return networkString;
    }

    public void setNetworkString(String networkString) {
        this.networkString = networkString;
    }

    public String getBitErrorRate() {
        return bitErrorRate;
    }

    public void setBitErrorRate(String bitErrorRate) {
        this.bitErrorRate = bitErrorRate;
    }

    public String getNetworkTime() {
        return networkTime;
    }

    public String getNetworkDate() {
        return networkDate;
    }

    public String getTxPower() {
        return txPower;
    }

    public String getChannel() {
        return channel;
    }

    public String getServiceAvailability() {
        return serviceAvailability;
    }

    public String getBand() {
        return band;
    }

    /**
     * Only band "0", "1" or "2" is decoded; any other value, including null, is returned as
     * stored.
     */
    public String getDecodedBand() {
        // Could have different values based on modem
        String value = "";
        // Get correct value for parameter frequency band
        if ((null != band) && ("0".equals(band) || "1".equals(band) || "2".equals(band)) ) {
            // When the configured band command text contains "BNSTAT", 0 maps to 800Mhz, 1 to
            // 1900Mhz PCS and 2 to "N/A"; a null constants object or a null command value takes
            // the else branch.
            if ((null != ATCommandsConstants) && (null != ATCommandsConstants.getATCommandValue("FREQUENCY_BAND_INFO_REQUEST")) &&
                    (ATCommandsConstants.getATCommandValue("FREQUENCY_BAND_INFO_REQUEST").contains("BNSTAT"))) {
                if ("0".equals(band))
                    value = "800Mhz";
                else if ("1".equals(band))
                    value = "1900Mhz PCS";
                else
                    value = "N/A";
            } else {
                // Without BNSTAT the codes shift by one: 0 means no service, 1 is 800Mhz and 2 is
                // 1900Mhz PCS. So band "1" gives "1900Mhz PCS" with BNSTAT and "800Mhz" without
                // it.
                if ("0".equals(band))
                    value = "No service";
                else if ("1".equals(band))
                    value = "800Mhz";
                else if ("2".equals(band))
                    value = "1900Mhz PCS";
            }
        }
        // An empty result means no mapping applied, for example band "7", and the raw band string
        // is returned instead.
        if((null == value) || (value.length() <= 0)) {
            value = band;
        }
        return value;
    }

    public String getPnOffset() {
        return pnOffset;
    }

    public String getCellId() {
        return cellId;
    }

    public String getSlotCycleIndex() {
        return slotCycleIndex;
    }

    public String getEcIo() {
        return ecIo;
    }

    public String getTxAdjusted() {
        return txAdjusted;
    }
    public void setNetworkTime(String inNetworkTime) {
        this.networkTime = inNetworkTime;
    }
    public void setNetworkDate(String inNetworkDate) {
        this.networkDate = inNetworkDate;
    }
    public void setTxPower(String power) {
        this.txPower = power;
    }
    public void setChannel(String inChannel) {
        this.channel = inChannel;
    }
    public void setServiceAvailability(String inServiceAvailability) {
        this.serviceAvailability = inServiceAvailability;
    }
    /**
     * The stored code is the raw value that getDecodedBand decodes; getBand returns it unchanged.
     */
    public void setBand(String bandValue) {
        this.band = bandValue;
    }
    public void setPnOffset(String pnOffsetValue) {
        this.pnOffset = pnOffsetValue;
    }
    public void setCellId(String idValue) {
        this.cellId = idValue;
    }
    public void setSlotCycleIndex(String slotCycleIndexValue) {
        this.slotCycleIndex = slotCycleIndexValue;
    }
    public void setEcIo(String ecIoValue) {
        this.ecIo = ecIoValue;
    }
    public void setTxAdjusted(String txAdjustedValue) {
        this.txAdjusted = txAdjustedValue;
    }

    public String getRegistrationStatus() {
		return registrationStatus;
	}

    public String getServiceType() {
        return serviceType;
    }

    /**
     * Returns the stored status with no decoding, unlike the CDMA rewrite in
     * BTC_ModemDiagnosticInfoMessage.
     */
    public String getDecodedRegistrationStatus() {
        String value = registrationStatus;
        return value;
    }

    public String getRxPower() {
        return rxPower;
    }

    public void setServiceType(String inServiceType) {
        this.serviceType = inServiceType;
    }
	public void setRegistrationStatus(String inRegistrationStatus) {
		this.registrationStatus = inRegistrationStatus;
	}
	/**
	 * Parses the input as an int. A negative number is stored exactly as given and 99 becomes
	 * "-114". Any other non-negative level n becomes 2n-113, so 20 gives "-73" and 0 gives "-113".
	 */
	public void setRxPower(String power) {
		try {
            // A null or non-numeric input makes parseInt throw. The exception is swallowed, and
            // rxPower keeps its previous value, which is "" on a new object.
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

}
