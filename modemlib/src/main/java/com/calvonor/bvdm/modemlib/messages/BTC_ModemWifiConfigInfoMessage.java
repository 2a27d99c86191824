/*
 * Holds the seven Wi-Fi settings (SSID, encryption, pass key, broadcast, mode, channel, max
 * clients) as strings and moves them both ways: setATResponse fills them from a modem reply to the
 * inherited config query, and getATCommand turns them back into a setting command. The constructor
 * relabels the message as type 119, the type its parent's responseMsgType names, so the same
 * object serves as that query's reply. Every field starts as an empty string, so a command built
 * before any reply or setter call carries seven empty values.
 */
package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * Wifi Config Info Message
 */
public class BTC_ModemWifiConfigInfoMessage extends BTC_ModemWifiConfigInfoRequestMessage {

    /**
     * Each field holds the raw text of one setting; none is parsed or range-checked here.
     */
    private String ssid      = "";
    private String encryption   = "";
    private String passKey   = "";
    private String broadcast = "";
    private String mode      = "";
    private String channel   = "";
    private String maxClients= "";

    public BTC_ModemWifiConfigInfoMessage() {
        super();

        // Replaces the 120 set by the parent constructor with 119, which is the parent's
        // responseMsgType.
        setAbsoluteMsgType(119);
    }

    public String getSsid(){ return ssid;}
    public String getEncrypt(){ return encryption;}
    public String getPassKey(){return passKey;}
    public String getBroadcast(){return broadcast;}
    public String getMode(){ return mode;}
    public String getChannel(){return channel;}
    public String getMaxClients() { return maxClients;}

    public void setSsid(String value){ ssid = value;}
    public void setEncrypt(String value){ encryption = value;}
    public void setPassKey(String value){passKey = value;}
    public void setBroadcast(String value){broadcast = value;}
    public void setMode(String value){ mode = value;}
    public void setChannel(String value){channel = value;}
    public void setMaxClients(String value) {maxClients = value;}

    public BTC_ModemWifiConfigInfoMessage(final BTC_ATCommandsConstants inBTC_ATCommandsConstants) {
        this();

        if (null != inBTC_ATCommandsConstants){
            setATCommandsConstants(inBTC_ATCommandsConstants);
        }
    }

    /**
     * The ESN and all seven settings are copied into a new message that shares the same constants object.
     */
    public Object clone(){
        BTC_ModemWifiConfigInfoMessage msg = new BTC_ModemWifiConfigInfoMessage(ATCommandsConstants);

        msg.setEsn(getEsn());
        msg.setSsid(ssid);
        msg.setEncrypt(encryption);
        msg.setPassKey(passKey);
        msg.setBroadcast(broadcast);
        msg.setMode(mode);
        msg.setChannel(channel);
        msg.setMaxClients(maxClients);

        return msg;
    }

    @Override
    public int responseMsgType() {
        // Reply expected when this message is sent as a setting command, paired with a 3000
        // timeout that is shorter than the query's 10000.
        return 51;
    }

    @Override
    public int timeout() {
        return 3000;
    }

    /**
     * getATCommand is used to obtain the needed AT commands for this message
     *
     * @return the needed AT Commands
     */
    public String getATCommand(){

        String buffer = "";
        // Without a constants object no command can be looked up, so an empty string is returned.
        if (null != ATCommandsConstants){
            // Each row pairs the modem's setting command, looked up by key in the constants
            // object, with the value to send, and buildSettingATCommand gets the rows in this
            // fixed order, SSID first and max clients last.
            String[][] neededATCommands = new String[][]{{ATCommandsConstants.getATCommandValue("WIFI_SSID_SETTING_REQUEST"),ssid},
                                                         {ATCommandsConstants.getATCommandValue("WIFI_ENCRYPT_SETTING_REQUEST"),encryption},
                                                         {ATCommandsConstants.getATCommandValue("WIFI_KEY_SETTING_REQUEST"),passKey},
                                                         {ATCommandsConstants.getATCommandValue("WIFI_BROADCAST_SETTING_REQUEST"), broadcast},
                                                         {ATCommandsConstants.getATCommandValue("WIFI_MODE_SETTING_REQUEST"), mode},
                                                         {ATCommandsConstants.getATCommandValue("WIFI_CHANNEL_SETTING_REQUEST"), channel},
                                                         {ATCommandsConstants.getATCommandValue("WIFI_MAXCLIENTS_SETTING_REQUEST"), maxClients}};

            buffer  = new String(buildSettingATCommand(neededATCommands).getBytes());
        }

        return buffer;
    }

    /**
     * setATResponse is used to set the response attributes from a AT command response
     *
     * @param inATResponse - the AT response
     */
    public void setATResponse(final String inATResponse){
        if (null != inATResponse){
            // Runs before the lookups below so they can find their values; each lookup key is the
            // request name from the inherited getATInfoRequestAsArray, not the response name.
            matchAtResponseToNeededFields(inATResponse);

            // Update the attribute fields needed
            setSsid(getAttriuteValue("WIFI_SSID_INFO_REQUEST"));
            setEncrypt(getAttriuteValue("WIFI_ENCRYPT_INFO_REQUEST"));
            setPassKey(getAttriuteValue("WIFI_KEY_INFO_REQUEST"));
            setBroadcast(getAttriuteValue("WIFI_BROADCAST_INFO_REQUEST"));
            setMode(getAttriuteValue("WIFI_MODE_INFO_REQUEST"));
            setChannel(getAttriuteValue("WIFI_CHANNEL_INFO_REQUEST"));
            setMaxClients(getAttriuteValue("WIFI_MAXCLIENTS_INFO_REQUEST"));
        }
    }
}
