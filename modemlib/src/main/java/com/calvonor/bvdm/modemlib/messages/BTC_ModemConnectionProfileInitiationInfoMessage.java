/*
 * Holds just the initiation mode and initiation frequency of a connection profile as a message of
 * absolute type 22. That is also the reply type, inherited from its parent request, and it
 * inherits the parent's timeout too. setATResponse reads both values from a modem reply under the
 * parent's request names. getATCommand writes them back as two setting commands; unlike the full
 * profile message, it sends no profile number.
 */
package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

public class BTC_ModemConnectionProfileInitiationInfoMessage extends
        BTC_ModemConnectionProfileInitiationInfoRequestMessage {

    /**
     * These are instance fields, not static constants, so reading them needs a message object.
     */
    public String ON_DEMAND = "0";
    public String ALWAYS_ON = "1";
    public String TIME_INTERVAL = "2";

    private String connectionInitiation = "";
    private String timeIntervalString = "0";

    public BTC_ModemConnectionProfileInitiationInfoMessage() {
        super();

        setAbsoluteMsgType(22);
    }

    public BTC_ModemConnectionProfileInitiationInfoMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants) {
        this();
        if (null != inBTC_ATCommandsConstants) {
            setATCommandsConstants(inBTC_ATCommandsConstants);
        }
    }

    public Object clone() {

        BTC_ModemConnectionProfileInitiationInfoMessage msg = new BTC_ModemConnectionProfileInitiationInfoMessage(
                ATCommandsConstants);
        msg.setEsn(getEsn());

        msg.setConnectionInitiation(getConnectionInitiation());
        msg.setTimeInterval(getTimeInterval());

        return msg;
    }

    /**
     * A null reply leaves both fields as they were. A null or "" frequency from the reply becomes
     * "0" in setTimeInterval.
     */
    public void setATResponse(String inATResponse) {
        if (null != inATResponse) {
            matchAtResponseToNeededFields(inATResponse);

            setConnectionInitiation(getAttriuteValue("CONNECTION_PROFILE_INITIATION_INFO_REQUEST"));
            setTimeInterval(getAttriuteValue("CONNECTION_PROFILE_INITIATION_FREQUENCY_INFO_REQUEST"));
        }
    }

    /**
     * Returns "" when no command constants are set. Otherwise the mode goes first, then the
     * frequency.
     */
    public String getATCommand() {
        String buffer = "";

        if (null != ATCommandsConstants) {
            String[][] neededATCommands;

            neededATCommands = new String[][] {
                    {
                            ATCommandsConstants
                                    .getATCommandValue("CONNECTION_PROFILE_INITIATION_SETTING_REQUEST"),
                            getConnectionInitiation() },
                    {
                            ATCommandsConstants
                                    .getATCommandValue("CONNECTION_PROFILE_INITIATION_FREQUENCY_SETTING_REQUEST"),
                            getTimeInterval() } };

            buffer = new String(buildSettingATCommand(neededATCommands).getBytes());
        }

        return buffer;
    }

    public String getConnectionInitiation() {
        return connectionInitiation;
    }

    public String getTimeInterval() {
        return timeIntervalString;
    }

    public void setConnectionInitiation(String connectionInitiation) {
        this.connectionInitiation = connectionInitiation;
    }

    /**
     * Null or "" maps to "0", so getATCommand never sends an empty frequency from this field.
     */
    public void setTimeInterval(String inTimeInterval) {
        timeIntervalString = ((null == inTimeInterval) || (inTimeInterval.equals(""))) ? "0" : inTimeInterval;
    }
}
