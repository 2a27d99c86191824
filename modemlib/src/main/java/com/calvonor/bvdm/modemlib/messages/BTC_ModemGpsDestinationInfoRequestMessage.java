/*
 * Describes the query for one GPS IP destination: message type 27, reply type 28, and four rows of
 * request and response key names that BTC_ModemGpsDestinationInfoMessage later reads back by
 * request key.
 */
package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

public class BTC_ModemGpsDestinationInfoRequestMessage extends BTC_ModemMessage
{
  public BTC_ModemGpsDestinationInfoRequestMessage()
  {
    // Type 27; the subclass switches to 28.
    super(27);
  }

  public BTC_ModemGpsDestinationInfoRequestMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants)
  {
    this();
    if (null != inBTC_ATCommandsConstants)
    {
      this.setATCommandsConstants(inBTC_ATCommandsConstants);
    }
  }

  public Object clone()
  {
    BTC_ModemGpsDestinationInfoRequestMessage msg = new BTC_ModemGpsDestinationInfoRequestMessage(
      this.ATCommandsConstants);
    msg.setEsn(this.getEsn());
    return msg;
  }

  public String[][] getATInfoRequestAsArray()
  {
    // Null is returned when no constants object is set, although the rows do not use it.
    String[][] retVal = null;
    if (null != this.ATCommandsConstants)
    {
      String[][] neededATCommands = { 
        {
          "GPS_IP_DESTINATION_ID_INFO_REQUEST",
          "GPS_IP_DESTINATION_ID_INFO_RESPONSE" },
        {
          "GPS_PRIMARY_IP_DESTINATION_TRANSPORT_PROTOCOL_INFO_REQUEST",
          "GPS_PRIMARY_IP_DESTINATION_TRANSPORT_PROTOCOL_INFO_RESPONSE" },
        {
          "GPS_PRIMARY_IP_DESTINATION_IP_INFO_REQUEST",
          "GPS_PRIMARY_IP_DESTINATION_IP_INFO_RESPONSE" },
        {
          "GPS_PRIMARY_IP_DESTINATION_PORT_INFO_REQUEST",
          "GPS_PRIMARY_IP_DESTINATION_PORT_INFO_RESPONSE" } };

      retVal = neededATCommands;
    }
    return retVal;
  }

  public int responseMsgType()
  {
    return 28;
  }

  public int timeout()
  {
    // Larger than the 3000 its subclass uses.
    return 10000;
  }

}
