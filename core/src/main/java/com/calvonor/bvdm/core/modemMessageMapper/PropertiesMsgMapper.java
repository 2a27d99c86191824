package com.calvonor.bvdm.core.modemMessageMapper;

import com.calvonor.bvdm.core.ModemAttributesModel;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemPropertiesInfoMessage;

/**
 * Model setter names differ from the message getters: getLanIp feeds setLanIpAddress, and
 * getServiceTcp feeds setServiceTcpPortNumber.
 */
public class PropertiesMsgMapper implements IMsgMapper<BTC_ModemPropertiesInfoMessage> {

    /**
     * Maps BTC_ModemPropertiesInfoMessage struct properties into ModemAttributesModel object
     * @param msg source message
     * @param model ModemAttributesModel object
     * @return ModemAttributesModel object
     */
    public ModemAttributesModel map(BTC_ModemPropertiesInfoMessage msg, ModemAttributesModel model)
    {
        // properties
        model.setModel(msg.getModel());
        model.setName(msg.getName());
        model.setLanIpAddress(msg.getLanIp());
        model.setWanIpAddress(msg.getWanIp());
        model.setServiceTcpPortNumber(msg.getServiceTcp());
        model.setLanMacAddress(msg.getLanMacAddress());
        model.setSimCard(msg.getSimCard());

        return model;
    }
}
