/*
 * Holds one GPS IP destination, made of its id, transport protocol, IP and port as strings, filled
 * from a modem response and turned back into a setting command. setATResponse reads four values by
 * the info-request keys listed in the parent's getATInfoRequestAsArray, and getATCommand pairs
 * each value with its setting command. The IP, port and transport keys are the primary-destination
 * ones, so the destination id is sent alongside those three values in one command.
 */
package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

public class BTC_ModemGpsDestinationInfoMessage extends BTC_ModemGpsDestinationInfoRequestMessage
{
  private String destinationId = "";
  private String transportProtocol = "";
  private String ip = "";
  private String port = "";

  public BTC_ModemGpsDestinationInfoMessage()
  {
    // Replaces the parent's type 27 with 28, the response type the parent expects.
    this.setAbsoluteMsgType(28);
  }

  public BTC_ModemGpsDestinationInfoMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
  {
    this();
    if (null != inBTC_ATCommandsConstants)
    {
      this.setATCommandsConstants(inBTC_ATCommandsConstants);
    }
  }

  public Object clone()
  {
    // Copies the constants, the ESN and all four fields.
    BTC_ModemGpsDestinationInfoMessage msg = new BTC_ModemGpsDestinationInfoMessage(
      this.ATCommandsConstants);
    msg.setEsn(this.getEsn());
    msg.setDestinationId(this.getDestinationId());
    msg.setTransportProtocol(this.getTransportProtocol());
    msg.setIp(this.getIp());
    msg.setPort(this.getPort());

    return msg;
  }

  public void setATResponse(String inATResponse)
  {
    if (null != inATResponse)
    {
      // Runs before the lookups, each of which uses a key from the parent's request list.
      matchAtResponseToNeededFields(inATResponse);
      this.setDestinationId(this.getAttriuteValue("GPS_IP_DESTINATION_ID_INFO_REQUEST"));
      this.setIp(this.getAttriuteValue("GPS_PRIMARY_IP_DESTINATION_IP_INFO_REQUEST"));
      this.setPort(this.getAttriuteValue("GPS_PRIMARY_IP_DESTINATION_PORT_INFO_REQUEST"));
      this
        .setTransportProtocol(this
          .getAttriuteValue("GPS_PRIMARY_IP_DESTINATION_TRANSPORT_PROTOCOL_INFO_REQUEST"));
    }
  }

  /**
   * Four setting-command and value rows in the order id, IP, port, transport; an empty string is
   * returned when no constants object is set.
   */
  public String getATCommand()
  {
    String buffer = "";
    if (null != this.ATCommandsConstants)
    {
      String[][] neededAtCommands = { 
        {
          this.ATCommandsConstants.getATCommandValue("GPS_IP_DESTINATION_ID_SETTING_REQUEST"),
          this.getDestinationId() },
        {
          this.ATCommandsConstants
            .getATCommandValue("GPS_PRIMARY_IP_DESTINATION_IP_SETTING_REQUEST"),
          this.getIp() },
        {
          this.ATCommandsConstants
            .getATCommandValue("GPS_PRIMARY_IP_DESTINATION_PORT_SETTING_REQUEST"),
          this.getPort() },
        { this.ATCommandsConstants
          .getATCommandValue("GPS_PRIMARY_IP_DESTINATION_TRANSPORT_PROTOCOL_SETTING_REQUEST"),
          this.getTransportProtocol() } };
      buffer = new String(this.buildSettingATCommand(neededAtCommands).getBytes());
    }
    return buffer;
  }

  public String getDestinationId()
  {
    return destinationId;
  }

  public String getTransportProtocol()
  {
    return transportProtocol;
  }

  public String getIp()
  {
    return ip;
  }

  public String getPort()
  {
    return port;
  }

  public void setDestinationId(String inDestinationId)
  {
    this.destinationId = inDestinationId;
  }

  /**
   * Unlike the configuration message, no UDP or TCP name mapping is done here, so the value is
   * stored as given.
   */
  public void setTransportProtocol(String inTransportProtocol)
  {
    this.transportProtocol = inTransportProtocol;
  }

  public void setIp(String inIp)
  {
    this.ip = inIp;
  }

  public void setPort(String inPort)
  {
    this.port = inPort;
  }

  /**
   * Same response type and timeout as the configuration message.
   */
  public int responseMsgType()
  {
    return 51;
  }

  public int timeout()
  {
    return 3000;
  }

}
