package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * Wifi Enable Info Message
 */
public class BTC_ModemWifiEnableInfoMessage extends BTC_ModemWifiEnableInfoRequestMessage {

    /**
     * Empty, not null, so getATCommand sends an empty value if nothing was read or set.
     */
    private String wifiEnable = "";

    /**
     * Takes type 117, the response type of the parent request. It waits itself for type 51, with
     * 3000 as its timeout.
     */
    public BTC_ModemWifiEnableInfoMessage() {
        super();

        setAbsoluteMsgType(117);
    }

    public BTC_ModemWifiEnableInfoMessage(final BTC_ATCommandsConstants inBTC_ATCommandsConstants) {
        this();

        if (null != inBTC_ATCommandsConstants){
            setATCommandsConstants(inBTC_ATCommandsConstants);
        }
    }

    /**
     * The copy carries the ESN and the enable value and shares the constants object.
     */
    public Object clone(){
        BTC_ModemWifiEnableInfoMessage msg = new BTC_ModemWifiEnableInfoMessage(ATCommandsConstants);

        msg.setEsn(getEsn());
        msg.setEnable(wifiEnable);

        return msg;
    }

    @Override
    public int responseMsgType() {
        return 51;
    }

    @Override
    public int timeout() {
        return 3000;
    }

    /**
     * setATResponse is used to set the response attributes from a AT command response
     *
     * @param inATResponse - the AT response
     */
    public void setATResponse(final String inATResponse){
        // A null response leaves wifiEnable unchanged. The key must match the first column of the
        // parent's getATInfoRequestAsArray.
        if (null != inATResponse){
            matchAtResponseToNeededFields(inATResponse);

            // Update the attribute fields needed
            wifiEnable = getAttriuteValue("WIFI_ENABLE_INFO_REQUEST");
        }
    }

    /**
     * getATCommand is used to obtain the needed AT commands for this message
     *
     * @return the needed AT Commands
     */
    public String getATCommand(){

        String buffer = "";
        if (null != ATCommandsConstants){
            // A single setting row. Without constants the method returns the empty string.
            String[][] neededATCommands = new String[][]{{ATCommandsConstants.getATCommandValue("WIFI_ENABLE_SETTING_REQUEST"), wifiEnable}};

            buffer  = new String(buildSettingATCommand(neededATCommands).getBytes());
        }

        return buffer;
    }

    /*
     * Getter and Setter Methods
     */
    public String getEnable(){
        return wifiEnable;
    }

    public void setEnable(String inEnable){
        wifiEnable = inEnable;
    }
}
