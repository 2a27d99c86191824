/*
 * Describes the query that reads the modem's GPS configuration: it has message type 23, expects a
 * reply of type 24, the type of BTC_ModemGpsConfigurationInfoMessage, and lists the AT keys to
 * query. Each row of getATInfoRequestAsArray pairs an info-request key with its response key. The
 * subclass later reads parsed values back by the request key.
 */
package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

public class BTC_ModemGpsConfigurationInfoRequestMessage extends BTC_ModemMessage
{

  public BTC_ModemGpsConfigurationInfoRequestMessage()
  {
    // Message type 23; the subclass replaces it with 24 after this constructor runs.
    super(23);
  }

  public BTC_ModemGpsConfigurationInfoRequestMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
  {
    this();

    if (null != inBTC_ATCommandsConstants)
    {
      this.setATCommandsConstants(inBTC_ATCommandsConstants);
    }
  }

  public Object clone()
  {
    // Copies only the constants and the ESN, since this request has no fields of its own.
    BTC_ModemGpsConfigurationInfoRequestMessage msg = new BTC_ModemGpsConfigurationInfoRequestMessage(
      this.ATCommandsConstants);

    msg.setEsn(this.getEsn());

    return msg;
  }

  /**
   * Returns null when no constants object is set, even though the rows are plain key names and do
   * not use it.
   */
  public String[][] getATInfoRequestAsArray()
  {
    String[][] retVal = null;
    if (null != this.ATCommandsConstants)
    {
      // Twelve rows, one for each field that BTC_ModemGpsConfigurationInfoMessage.setATResponse
      // fills.
      String[][] neededATCommands = { 
        {
          "ENABLE_ODOMETER_INFO_REQUEST",
          "ENABLE_ODOMETER_INFO_RESPONSE" },
        {
          "GPS_REPORTING_DESTINATIONS_INFO_REQUEST",
          "GPS_REPORTING_DESTINATIONS_INFO_RESPONSE" },
        {
          "GPS_ACQUISITION_FREQUENCY_INFO_REQUEST",
          "GPS_ACQUISITION_FREQUENCY_INFO_RESPONSE" },
        {
          "GPS_REPORTING_FREQUENCY_INFO_REQUEST",
          "GPS_REPORTING_FREQUENCY_INFO_RESPONSE" },
        {
          "GPS_COMMUNICATION_PROTOCOL_INFO_REQUEST",
          "GPS_COMMUNICATION_PROTOCOL_INFO_RESPONSE" },
        {
          "GPS_PRIMARY_IP_DESTINATION_TRANSPORT_PROTOCOL_INFO_REQUEST",
          "GPS_PRIMARY_IP_DESTINATION_TRANSPORT_PROTOCOL_INFO_RESPONSE" },
        {
          "GPS_PRIMARY_IP_DESTINATION_IP_INFO_REQUEST",
          "GPS_PRIMARY_IP_DESTINATION_IP_INFO_RESPONSE" },
        {
          "GPS_PRIMARY_IP_DESTINATION_PORT_INFO_REQUEST",
          "GPS_PRIMARY_IP_DESTINATION_PORT_INFO_RESPONSE" },
        {
          "GPS_SECONDARY_IP_DESTINATION_IP_INFO_REQUESTBGPSDS",
          "GPS_SECONDARY_IP_DESTINATION_IP_INFO_RESPONSE" },
        {
          "GPS_SECONDARY_IP_DESTINATION_PORT_INFO_REQUEST",
          "GPS_SECONDARY_IP_DESTINATION_PORT_INFO_RESPONSE" },
        {
          "GPS_SECONDARY_IP_DESTINATION_TRANSPORT_PROTOCOL_INFO_REQUEST",
          "GPS_SECONDARY_IP_DESTINATION_TRANSPORT_PROTOCOL_INFO_RESPONSE" },
        {
          "GPS_TAIP_INITIALIZATION_STRING_INFO_REQUEST",
          "GPS_TAIP_INITIALIZATION_STRING_INFO_RESPONSE" } };

      retVal = neededATCommands;
    }
    return retVal;
  }

  public int responseMsgType()
  {
    return 24;
  }

  public int timeout()
  {
    // Larger than the 3000 its subclass uses.
    return 10000;
  }
}
