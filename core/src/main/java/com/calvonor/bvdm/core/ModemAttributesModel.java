/*
 * Holds a snapshot of modem attributes as plain properties, each read and written through a
 * matching getter and setter pair with no validation, conversion or cross-field checks. Every
 * value except the GSM flag is kept as a String, so numbers, addresses, dates and times arrive and
 * leave in whatever text form the caller supplies. Fields start null, and the flag starts false,
 * until set. Setters overwrite with the given value, including null. Nothing in the class links
 * the flag to which fields are filled; callers choose which setters to use.
 */
package com.calvonor.bvdm.core;

/**
 * Only the implicit no-argument constructor exists, so an instance starts empty and is filled
 * field by field through the setters; readers must handle null for any attribute the caller never
 * set.
 */
public class ModemAttributesModel {
	/**
	 * No format or length rule is enforced on any of these strings, so a value is stored exactly
	 * as passed and read back unchanged.
	 */
	private String esn;
	private String name;
	private String model;
	private String phoneNumber;
	private String lanMacAddress;
	private String lanIpAddress;
	private String wanIpAddress;
	/**
	 * Kept as text rather than a number, so no range check applies and a value such as "abc" is
	 * stored as is; callers that need a port number must parse it themselves.
	 */
	private String serviceTcpPortNumber;
	private String firmwareVersion;
	private String simCard;
	/**
	 * The only field that is not a String; it defaults to false, so an instance reads as non-GSM
	 * until setIsGsm(true) is called.
	 */
	private boolean isGsm;
	private String serviceAvailability;
	private String networkId;
	/**
	 * Date and time are held in two separate strings with no shared format, so combining them into
	 * one moment is left to the reader.
	 */
	private String networkDate;
	private String networkTime;
	private String systemId;
	private String cellId;
	private String channel;
	private String frequencyBand;
	private String txPower;
	private String txPowerAdjusted;
	private String frameErrorRate;
	private String slotCycleIndex;
	private String ecIo;
	private String pnOffset;
	
	/**
	 * Fields in this block are independent of those above; cellIdentifier here and cellId above
	 * are distinct fields, so writing one leaves the other unchanged.
	 */
	private String mobileNetworkCode;
    private String networkString;
    private String bitErrorRate;
    private String mobileCountryCode;
    private String locationAreaCode;
    private String cellIdentifier;
    private String baseStationIdentifierCode;
    private String broadcastControlChannelFrequencyAbsolute;
    private String idleTimeslots;
    
	/**
	 * Each reading has plain, Full and Sub forms held in separate fields; setting one form never
	 * updates the others.
	 */
	private String rxSignalLevel;
	private String rxSignalLevelFull;
	private String rxSignalLevelSub;
	private String rxSignalQuality;
	private String rxSignalQualityFull;
	private String rxSignalQualitySub;
	
	/**
	 * Named getIsGsm rather than isGsm, so JavaBeans introspection reports the property as isGsm,
	 * matching the setter; a tool looking for a property called gsm will not find it.
	 */
	public boolean getIsGsm() {
		return isGsm;
	}
	public void setIsGsm(boolean isGsm) {
		this.isGsm = isGsm;
	}
	public String getSimCard() {
		return simCard;
	}
	public void setSimCard(String simCard) {
		this.simCard = simCard;
	}
	/**
	 * Like every setter here, the value is kept with no trimming, so "X " and "X" are stored as
	 * different values.
	 */
	public String getEsn() {
		return esn;
	}
	public void setEsn(String esn) {
		this.esn = esn;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getModel() {
		return model;
	}
	public void setModel(String model) {
		this.model = model;
	}
	public String getPhoneNumber() {
		return phoneNumber;
	}
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	public String getLanMacAddress() {
		return lanMacAddress;
	}
	public void setLanMacAddress(String lanMacAddress) {
		this.lanMacAddress = lanMacAddress;
	}
	public String getLanIpAddress() {
		return lanIpAddress;
	}
	public void setLanIpAddress(String lanIpAddress) {
		this.lanIpAddress = lanIpAddress;
	}
	public String getWanIpAddress() {
		return wanIpAddress;
	}
	public void setWanIpAddress(String wanIpAddress) {
		this.wanIpAddress = wanIpAddress;
	}
	public String getServiceTcpPortNumber() {
		return serviceTcpPortNumber;
	}
	public void setServiceTcpPortNumber(String serviceTcpPortNumber) {
		this.serviceTcpPortNumber = serviceTcpPortNumber;
	}
	public String getFirmwareVersion() {
		return firmwareVersion;
	}
	/**
	 * The parameter name differs from the field, but the value lands in firmwareVersion and is
	 * returned by getFirmwareVersion.
	 */
	public void setFirmwareVersion(String modemVersion) {
		this.firmwareVersion = modemVersion;
	}
	public String getServiceAvailability() {
		return serviceAvailability;
	}
	public void setServiceAvailability(String serviceAvailability) {
		this.serviceAvailability = serviceAvailability;
	}
	public String getNetworkId() {
		return networkId;
	}
	public void setNetworkId(String networkId) {
		this.networkId = networkId;
	}
	public String getNetworkDate() {
		return networkDate;
	}
	public void setNetworkDate(String networkDate) {
		this.networkDate = networkDate;
	}
	public String getNetworkTime() {
		return networkTime;
	}
	public void setNetworkTime(String networkTime) {
		this.networkTime = networkTime;
	}
	public String getSystemId() {
		return systemId;
	}
	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}
	public String getCellId() {
		return cellId;
	}
	public void setCellId(String cellId) {
		this.cellId = cellId;
	}
	public String getChannel() {
		return channel;
	}
	public void setChannel(String channel) {
		this.channel = channel;
	}
	public String getFrequencyBand() {
		return frequencyBand;
	}
	public void setFrequencyBand(String frequencyBand) {
		this.frequencyBand = frequencyBand;
	}
	public String getTxPower() {
		return txPower;
	}
	public void setTxPower(String txPower) {
		this.txPower = txPower;
	}
	public String getTxPowerAdjusted() {
		return txPowerAdjusted;
	}
	public void setTxPowerAdjusted(String txPowerAdjusted) {
		this.txPowerAdjusted = txPowerAdjusted;
	}
	public String getFrameErrorRate() {
		return frameErrorRate;
	}
	public void setFrameErrorRate(String frameErrorRate) {
		this.frameErrorRate = frameErrorRate;
	}
	public String getSlotCycleIndex() {
		return slotCycleIndex;
	}
	public void setSlotCycleIndex(String slotCycleIndex) {
		this.slotCycleIndex = slotCycleIndex;
	}
	public String getEcIo() {
		return ecIo;
	}
	public void setEcIo(String ecIo) {
		this.ecIo = ecIo;
	}
	public String getPnOffset() {
		return pnOffset;
	}
	public void setPnOffset(String pnOffset) {
		this.pnOffset = pnOffset;
	}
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
	public String getMobileCountryCode() {
		return mobileCountryCode;
	}
	public void setMobileCountryCode(String mobileCountryCode) {
		this.mobileCountryCode = mobileCountryCode;
	}
	public String getLocationAreaCode() {
		return locationAreaCode;
	}
	public void setLocationAreaCode(String locationAreaCode) {
		this.locationAreaCode = locationAreaCode;
	}
	public String getCellIdentifier() {
		return cellIdentifier;
	}
	public void setCellIdentifier(String cellIdentifier) {
		this.cellIdentifier = cellIdentifier;
	}
	public String getBaseStationIdentifierCode() {
		return baseStationIdentifierCode;
	}
	public void setBaseStationIdentifierCode(String baseStationIdentifierCode) {
		this.baseStationIdentifierCode = baseStationIdentifierCode;
	}
	public String getBroadcastControlChannelFrequencyAbsolute() {
		return broadcastControlChannelFrequencyAbsolute;
	}
	public void setBroadcastControlChannelFrequencyAbsolute(
			String broadcastControlChannelFrequencyAbsolute) {
		this.broadcastControlChannelFrequencyAbsolute = broadcastControlChannelFrequencyAbsolute;
	}
	public String getIdleTimeslots() {
		return idleTimeslots;
	}
	public void setIdleTimeslots(String idleTimeslots) {
		this.idleTimeslots = idleTimeslots;
	}
	public String getRxSignalLevel() {
		return rxSignalLevel;
	}
	public void setRxSignalLevel(String rxSignalLevel) {
		this.rxSignalLevel = rxSignalLevel;
	}
	public String getRxSignalLevelFull() {
		return rxSignalLevelFull;
	}
	public void setRxSignalLevelFull(String rxSignalLevelFull) {
		this.rxSignalLevelFull = rxSignalLevelFull;
	}
	public String getRxSignalLevelSub() {
		return rxSignalLevelSub;
	}
	public void setRxSignalLevelSub(String rxSignalLevelSub) {
		this.rxSignalLevelSub = rxSignalLevelSub;
	}
	public String getRxSignalQuality() {
		return rxSignalQuality;
	}
	public void setRxSignalQuality(String rxSignalQuality) {
		this.rxSignalQuality = rxSignalQuality;
	}
	public String getRxSignalQualityFull() {
		return rxSignalQualityFull;
	}
	public void setRxSignalQualityFull(String rxSignalQualityFull) {
		this.rxSignalQualityFull = rxSignalQualityFull;
	}
	public String getRxSignalQualitySub() {
		return rxSignalQualitySub;
	}
	public void setRxSignalQualitySub(String rxSignalQualitySub) {
		this.rxSignalQualitySub = rxSignalQualitySub;
	}
}
