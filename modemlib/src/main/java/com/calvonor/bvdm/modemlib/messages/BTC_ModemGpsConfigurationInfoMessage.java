/*
 * Holds the modem's GPS reporting configuration as string codes, used both as the parsed answer to
 * an info request and as the source of a setting command. setATResponse fills the fields from a
 * raw AT response through the inherited matching helpers, keyed by the same info-request names its
 * parent lists. getATCommand turns five of the fields back into setting-command and value pairs.
 * The reporting destination is kept twice, as one code from 0 to 7 and as three booleans, and
 * setReportingDestinations(boolean, boolean, boolean) and getReportingDestinations keep the two
 * forms in step. Booleans and protocol names are mapped to the numeric strings stored in the
 * fields.
 */
package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

public class BTC_ModemGpsConfigurationInfoMessage extends BTC_ModemGpsConfigurationInfoRequestMessage
{
  /**
   * Codes for the reporting-destination field: each combination of primary IP, secondary IP and
   * serial port has its own digit, so 0 means none and 7 means all three.
   */
  private static final String DISABLED = "0";
  private static final String REPORT_DESTINATION_1_ONLY = "1";
  private static final String REPORT_DESTINATION_2_ONLY = "2";
  private static final String REPORT_SERIAL_PORT_ONLY = "3";
  private static final String REPORT_DESTINATIONS_1_AND_2_ONLY = "4";
  private static final String REPORT_DESTINATION_1_AND_SERIAL_ONLY = "5";
  private static final String REPORT_DESTINATION_2_AND_SERIAL_ONLY = "6";
  private static final String REPORT_DESTINATION_1_AND_2_AND_SERIAL = "7";

  /**
   * Codes for the GPS communication protocol field, mapped back to names by
   * getCommunicationProtocolAsString.
   */
  private static final String NMEA = "0";
  private static final String TSIP = "1";
  private static final String TAIP = "2";

  private String communicationProtocol = "";

  private String primaryDestinationTransportProtocol = "";
  private String secondaryDestinationTransportProtocol = "";

  /**
   * Acquisition frequency starts at "1"; the other string fields start empty until set or parsed.
   */
  private String acquisitionFrequency = "1";
  private String reportingFrequency = "";

  private String primaryDestinationIp = "";
  private String primaryDestinationPort = "";
  private String secondaryDestinationIp = "";
  private String secondaryDestinationPort = "";
  private String taipInitializationString = "";

  /**
   * Derived flags with no public setters: they follow reportingDestinations only after one of the
   * two reporting-destination methods has run.
   */
  private boolean enablePrimaryDestinationReportingIP = false;
  private boolean enableSecondaryDestinationReportingIP = false;
  private boolean enableSerialReporting = false;

  private String reportingDestinations = "";
  /**
   * Odometer state as a string code; only "1" counts as enabled in getOdometerEnabledFromString,
   * and it starts as "0".
   */
  private String enableOdometer = DISABLED;

  public BTC_ModemGpsConfigurationInfoMessage()
  {
    // Overrides the type 23 set by the parent constructor with 24, the response type that the
    // parent request expects.
    this.setAbsoluteMsgType(24);
  }

  public BTC_ModemGpsConfigurationInfoMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
  {
    this();

    // A null argument is ignored rather than stored.
    if (null != inBTC_ATCommandsConstants)
    {
      this.setATCommandsConstants(inBTC_ATCommandsConstants);
    }
  }

  public Object clone()
  {
    // Copies field by field through the public setters; stored transport codes pass through their
    // setter unchanged because only the names UDP and TCP are converted.
    BTC_ModemGpsConfigurationInfoMessage msg = new BTC_ModemGpsConfigurationInfoMessage(this.ATCommandsConstants);
    msg.setEsn(this.getEsn());
    msg.setOdometerEnabled(this.getOdometerEnabled());

    msg.setCommunicationProtocol(this.getCommunicationProtocol());

    msg.setPrimaryDestinationTransportProtocol(this.getPrimaryDestinationTransportProtocol());
    msg.setSecondaryDestinationTransportProtocol(this.getSecondaryDestinationTransportProtocol());

    msg.setAcquisitionFrequency(this.getAcquisitionFrequency());
    msg.setReportingFrequency(this.getReportingFrequency());

    msg.setPrimaryDestinationIp(this.getPrimaryDestinationIp());
    msg.setPrimaryDestinationPort(this.getPrimaryDestinationPort());
    msg.setSecondaryDestinationIp(this.getSecondaryDestinationIp());
    msg.setSecondaryDestinationPort(this.getSecondaryDestinationPort());
    msg.setTaipInitializationString(this.getTaipInitializationString());

    // Calling getReportingDestinations here also refreshes this object's three flags; the copy's
    // flags stay false until its own getReportingDestinations or boolean overload runs.
    msg.setReportingDestinations(this.getReportingDestinations());
    return msg;
  }

  public void setATResponse(String inATResponse)
  {
    if (null != inATResponse)
    {
      // Must run before the lookups below, each of which reads a value by an info-request key that
      // also appears in getATInfoRequestAsArray.
      matchAtResponseToNeededFields(inATResponse);
      this.setOdometerEnabled(this.getAttriuteValue("ENABLE_ODOMETER_INFO_REQUEST"));
      this.setCommunicationProtocol(this.getAttriuteValue("GPS_COMMUNICATION_PROTOCOL_INFO_REQUEST"));
      this.setAcquisitionFrequency(this.getAttriuteValue("GPS_ACQUISITION_FREQUENCY_INFO_REQUEST"));
      this.setReportingFrequency(this.getAttriuteValue("GPS_REPORTING_FREQUENCY_INFO_REQUEST"));
      // Stores the code only; the boolean flags are rebuilt from it the next time
      // getReportingDestinations is called.
      this.setReportingDestinations(this.getAttriuteValue("GPS_REPORTING_DESTINATIONS_INFO_REQUEST"));
      this
        .setPrimaryDestinationIp(this.getAttriuteValue("GPS_PRIMARY_IP_DESTINATION_IP_INFO_REQUEST"));
      this.setPrimaryDestinationPort(this
        .getAttriuteValue("GPS_PRIMARY_IP_DESTINATION_PORT_INFO_REQUEST"));
      // Goes through the mapping setter, so a value of UDP or TCP becomes "0" or "1", while a
      // numeric code is kept as it is.
      this
        .setPrimaryDestinationTransportProtocol(this
          .getAttriuteValue("GPS_PRIMARY_IP_DESTINATION_TRANSPORT_PROTOCOL_INFO_REQUEST"));
      this
        .setSecondaryDestinationIp(this.getAttriuteValue("GPS_SECONDARY_IP_DESTINATION_IP_INFO_REQUESTBGPSDS"));
      this.setSecondaryDestinationPort(this
        .getAttriuteValue("GPS_SECONDARY_IP_DESTINATION_PORT_INFO_REQUEST"));
      this
        .setSecondaryDestinationTransportProtocol(this
          .getAttriuteValue("GPS_SECONDARY_IP_DESTINATION_TRANSPORT_PROTOCOL_INFO_REQUEST"));
      this.setTaipInitializationString(this.getAttriuteValue("GPS_TAIP_INITIALIZATION_STRING_INFO_REQUEST"));
    }
  }

  /**
   * Builds setting-command and value rows for protocol, acquisition frequency, reporting
   * frequency, reporting destinations and TAIP string, and hands them to buildSettingATCommand.
   * Destination IPs, ports, transport protocols and the odometer are not part of this command.
   * Returns an empty string when no constants object is set.
   */
  public String getATCommand()
  {
    String buffer = "";
    if (null != this.ATCommandsConstants)
    {
      String[][] neededATCommands = { 
        {
          this.ATCommandsConstants.getATCommandValue("GPS_COMMUNICATION_PROTOCOL_SETTING_REQUEST"),
          this.getCommunicationProtocol() },
        {
          this.ATCommandsConstants.getATCommandValue("GPS_ACQUISITION_FREQUENCY_SETTING_REQUEST"),
          this.getAcquisitionFrequency() },
        {
          this.ATCommandsConstants.getATCommandValue("GPS_REPORTING_FREQUENCY_SETTING_REQUEST"),
          this.getReportingFrequency() },
        {
          this.ATCommandsConstants.getATCommandValue("GPS_REPORTING_DESTINATIONS_SETTING_REQUEST"),
          this.getReportingDestinations() },
        {
          this.ATCommandsConstants.getATCommandValue("GPS_TAIP_INITIALIZATION_STRING_SETTING_REQUEST"),
          this.getTaipInitializationString() } };

      buffer = new String(this.buildSettingATCommand(neededATCommands).getBytes());
    }
    return buffer;
  }

  public String getTaipInitializationString()
  {
    return taipInitializationString;
  }

  public String getAcquisitionFrequency()
  {
    return this.acquisitionFrequency;
  }

  public String getCommunicationProtocol()
  {
    return this.communicationProtocol;
  }

  /**
   * Encodes three switches into one destination code and also stores the switches. Example: dest1
   * true, dest2 false, serial true fails the none and all-three tests, enters the dest1 branch,
   * skips the dest2 test and matches serial, giving "5". The branches cover all eight
   * combinations, so a code is always written.
   */
  public void setReportingDestinations(boolean inIsDest1, boolean inIsDest2, boolean inIsSerial)
  {
    setEnablePrimaryDestinationReportingIP(inIsDest1);
    setEnableSecondaryDestinationReportingIP(inIsDest2);
    setEnableSerialReporting(inIsSerial);

    // All three false gives "0"; testing this first lets the later branches assume at least one
    // switch is on.
    if ((((!inIsDest1) && (!inIsDest2))) && (!inIsSerial))
    {
      setReportingDestinations(DISABLED);
    }

    // Dest 1 AND 2 AND serial
    else if ((inIsDest1) && (inIsDest2) && (inIsSerial))
    {
      setReportingDestinations(REPORT_DESTINATION_1_AND_2_AND_SERIAL);
    }

    // Dest 1 ?
    else if (inIsDest1)
    {
      // Dest 1 AND 2 ("4")
      if (inIsDest2)
      {
        setReportingDestinations(REPORT_DESTINATIONS_1_AND_2_ONLY);
      }

      // Dest 1 AND serial ("5")
      else if (inIsSerial)
      {
        setReportingDestinations(REPORT_DESTINATION_1_AND_SERIAL_ONLY);
      }

      // Dest 1 ("1")
      else
      {
        setReportingDestinations(REPORT_DESTINATION_1_ONLY);
      }
    }

    // Dest 2 ?
    else if (inIsDest2)
    {
      // Dest 2 AND serial
      if (inIsSerial)
      {
        setReportingDestinations(REPORT_DESTINATION_2_AND_SERIAL_ONLY);
      }

      // Dest 2
      else
      {
        setReportingDestinations(REPORT_DESTINATION_2_ONLY);
      }
    }

    // Serial ("3")
    else if (inIsSerial)
    {
      setReportingDestinations(REPORT_SERIAL_PORT_ONLY);
    }
  }

  /**
   * A getter with side effects: before returning the stored code it resets the three flags to
   * match it. A code outside 0 to 7, including the initial empty string, leaves the flags as they
   * were.
   */
  public String getReportingDestinations()
  {

    if (this.reportingDestinations.equals(DISABLED))
    {
      setEnablePrimaryDestinationReportingIP(false);
      setEnableSecondaryDestinationReportingIP(false);
      setEnableSerialReporting(false);
    }
    else if (this.reportingDestinations.equals(REPORT_DESTINATION_1_ONLY))
    {
      setEnablePrimaryDestinationReportingIP(true);
      setEnableSecondaryDestinationReportingIP(false);
      setEnableSerialReporting(false);
    }

    else if (this.reportingDestinations.equals(REPORT_DESTINATION_2_ONLY))
    {
      setEnablePrimaryDestinationReportingIP(false);
      setEnableSecondaryDestinationReportingIP(true);
      setEnableSerialReporting(false);
    }

    else if (this.reportingDestinations.equals(REPORT_SERIAL_PORT_ONLY))
    {
      setEnablePrimaryDestinationReportingIP(false);
      setEnableSecondaryDestinationReportingIP(false);
      setEnableSerialReporting(true);
    }

    else if (this.reportingDestinations.equals(REPORT_DESTINATIONS_1_AND_2_ONLY))
    {
      setEnablePrimaryDestinationReportingIP(true);
      setEnableSecondaryDestinationReportingIP(true);
      setEnableSerialReporting(false);
    }

    else if (this.reportingDestinations.equals(REPORT_DESTINATION_1_AND_SERIAL_ONLY))
    {
      setEnablePrimaryDestinationReportingIP(true);
      setEnableSecondaryDestinationReportingIP(false);
      setEnableSerialReporting(true);
    }
    else if (this.reportingDestinations.equals(REPORT_DESTINATION_2_AND_SERIAL_ONLY))
    {
      setEnablePrimaryDestinationReportingIP(false);
      setEnableSecondaryDestinationReportingIP(true);
      setEnableSerialReporting(true);
    }
    else if (this.reportingDestinations.equals(REPORT_DESTINATION_1_AND_2_AND_SERIAL))
    {
      setEnablePrimaryDestinationReportingIP(true);
      setEnableSecondaryDestinationReportingIP(true);
      setEnableSerialReporting(true);
    }
    return this.reportingDestinations;
  }

  public void setTaipInitializationString(String inTaipInitializationString)
  {
    taipInitializationString = inTaipInitializationString;
  }

  /**
   * Private, so the code is set only by setATResponse, clone and the boolean overload.
   */
  private void setReportingDestinations(String reportingDestination)
  {
    this.reportingDestinations = reportingDestination;
  }

  /**
   * Returns an empty string for any code other than 0, 1 or 2.
   */
  public String getCommunicationProtocolAsString()
  {
    String retVal = "";
    if (communicationProtocol.equalsIgnoreCase(NMEA))
    {
      retVal = "NMEA";
    }
    else if (communicationProtocol.equalsIgnoreCase(TSIP))
    {
      retVal = "TSIP";
    }
    else if (communicationProtocol.equalsIgnoreCase(TAIP))
    {
      retVal = "TAIP";
    }
    return retVal;
  }

  public String getPrimaryDestinationIp()
  {
    return this.primaryDestinationIp;
  }

  public String getPrimaryDestinationPort()
  {
    return this.primaryDestinationPort;
  }

  public String getSecondaryDestinationIp()
  {
    return secondaryDestinationIp;
  }

  public String getSecondaryDestinationPort()
  {
    return secondaryDestinationPort;
  }

  public String getReportingFrequency()
  {
    return this.reportingFrequency;
  }

  public String getPrimaryDestinationTransportProtocol()
  {
    return primaryDestinationTransportProtocol;
  }

  public String getSecondaryDestinationTransportProtocol()
  {
    return secondaryDestinationTransportProtocol;
  }

  public boolean isEnablePrimaryDestinationReportingIP()
  {
    return enablePrimaryDestinationReportingIP;
  }

  public boolean isEnableSerialReporting()
  {
    return enableSerialReporting;
  }

  public boolean isEnableSecondaryDestinationReportingIP()
  {
    return enableSecondaryDestinationReportingIP;
  }

  public void setAcquisitionFrequency(String acquisitionFrequency)
  {
    this.acquisitionFrequency = acquisitionFrequency;
  }

  public void setCommunicationProtocol(String communicationProtocol)
  {
    this.communicationProtocol = communicationProtocol;
  }

  /**
   * Stores the number in decimal form; for example 2 becomes "2", which
   * getCommunicationProtocolAsString reports as TAIP.
   */
  public void setCommunicationProtocol(int inCommunicationProtocol)
  {
    try
    {
      this.communicationProtocol = (new Integer(inCommunicationProtocol)).toString();
    }
    // falls back to TSIP
    catch (java.lang.NumberFormatException ex)
    {
      this.communicationProtocol = TSIP;
    }
  }

  /**
   * Names other than NMEA and TAIP leave the current value unchanged; a null argument throws
   * NullPointerException.
   */
  public void setCommunicationProtocolAsString(String inProtocol)
  {
    if (inProtocol.equalsIgnoreCase("NMEA"))
    {
      this.communicationProtocol = TSIP;
    }
    else if (inProtocol.equalsIgnoreCase("TAIP"))
    {
      this.communicationProtocol = TAIP;
    }
  }

  public void setPrimaryDestinationIp(String destinationIp)
  {
    this.primaryDestinationIp = destinationIp;
  }

  public void setPrimaryDestinationPort(String destinationPort)
  {
    this.primaryDestinationPort = destinationPort;
  }

  public void setSecondaryDestinationIp(String SecondaryDestinationIp)
  {
    this.secondaryDestinationIp = SecondaryDestinationIp;
  }

  public void setSecondaryDestinationPort(String SecondaryDestinationPort)
  {
    this.secondaryDestinationPort = SecondaryDestinationPort;
  }

  public void setReportingFrequency(String reportingFrequency)
  {
    this.reportingFrequency = reportingFrequency;
  }

  /**
   * Converts the names UDP and TCP, in any letter case, to "0" and "1"; anything else, such as a
   * code already in that form, is stored unchanged. A null argument throws NullPointerException
   * because equalsIgnoreCase is called on it.
   */
  public void setPrimaryDestinationTransportProtocol(String transportProtocol)
  {
    if (transportProtocol.equalsIgnoreCase("UDP"))
    {
      primaryDestinationTransportProtocol = "0";
    }
    else if (transportProtocol.equalsIgnoreCase("TCP"))
    {
      primaryDestinationTransportProtocol = "1";
    }
    else
    {
      primaryDestinationTransportProtocol = transportProtocol;
    }
  }

  /**
   * Same mapping as the primary setter, applied to the secondary destination.
   */
  public void setSecondaryDestinationTransportProtocol(String transportProtocol)
  {
    if (transportProtocol.equalsIgnoreCase("UDP"))
    {
      secondaryDestinationTransportProtocol = "0";
    }
    else if (transportProtocol.equalsIgnoreCase("TCP"))
    {
      secondaryDestinationTransportProtocol = "1";
    }
    else
    {
      secondaryDestinationTransportProtocol = transportProtocol;
    }
  }

  private void setEnableSerialReporting(boolean inEnableSerialReporting)
  {
    this.enableSerialReporting = inEnableSerialReporting;
  }

  private void setEnablePrimaryDestinationReportingIP(boolean inEnablePrimaryDestinationReportingIP)
  {
    this.enablePrimaryDestinationReportingIP = inEnablePrimaryDestinationReportingIP;
  }

  private void setEnableSecondaryDestinationReportingIP(
    boolean inEnableSecondaryDestinationReportingIP)
  {
    this.enableSecondaryDestinationReportingIP = inEnableSecondaryDestinationReportingIP;
  }

  public String getOdometerEnabled()
  {
    return this.enableOdometer;
  }

  /**
   * True only for exactly "1"; "0", an empty string or any other code gives false.
   */
  public boolean getOdometerEnabledFromString()
  {
    boolean retVal = false;
    if (this.enableOdometer.equals("1"))
    {
      retVal = true;
    }
    return retVal;
  }

  /**
   * Writes the same "1" and "0" codes that getOdometerEnabledFromString reads back.
   */
  public void setOdometerEnabled(boolean inEnableOdometer)
  {
    if (inEnableOdometer)
    {
      this.enableOdometer = "1";
    }
    else
    {
      this.enableOdometer = "0";
    }
  }

  /**
   * Stores the raw code from a response or a copy without checking it.
   */
  public void setOdometerEnabled(String inEnableOdometer)
  {
    this.enableOdometer = inEnableOdometer;
  }

  /**
   * Expected response type 51, the same value BTC_ModemGpsDestinationInfoMessage returns.
   */
  public int responseMsgType()
  {
    return 51;
  }

  /**
   * Shorter than the 10000 used by the parent info request.
   */
  public int timeout()
  {
    return 3000;
  }
}
