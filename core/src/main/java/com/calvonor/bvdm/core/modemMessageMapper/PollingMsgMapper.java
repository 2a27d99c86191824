package com.calvonor.bvdm.core.modemMessageMapper;

import com.calvonor.bvdm.core.ModemAttributesModel;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemPollingInfoMessage;

/**
 * Writes only ESN and service availability. Every other model field is left as it was.
 */
public class PollingMsgMapper implements IMsgMapper<BTC_ModemPollingInfoMessage> {
    /**
     * Maps BTC_ModemPollingInfoMessage struct properties into ModemAttributesModel object
     * @param msg source message
     * @param model ModemAttributesModel object
     * @return ModemAttributesModel object
     */
    public ModemAttributesModel map(BTC_ModemPollingInfoMessage msg, ModemAttributesModel model)
    {
        // properties
        model.setEsn(msg.getEsn());
        model.setServiceAvailability(msg.getServiceAvailability());

        return model;
    }
}
