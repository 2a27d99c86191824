package com.calvonor.bvdm.core.modemMessageMapper;

import com.calvonor.bvdm.core.ModemAttributesModel;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDiagnosticInfoMessage;

/**
 * Fills only ESN, phone number, service availability and firmware version. PollingMsgMapper also
 * writes ESN and service availability, so the mapper that runs last decides those two values.
 */
public class DiagnosticMsgMapper implements IMsgMapper<BTC_ModemDiagnosticInfoMessage> {
    /**
     * Maps BTC_ModemDiagnosticInfoMessage struct properties into ModemAttributesModel object
     * @param msg source message
     * @param model ModemAttributesModel object
     * @return ModemAttributesModel object
     */
    public ModemAttributesModel map(BTC_ModemDiagnosticInfoMessage msg, ModemAttributesModel model)
    {
        model.setEsn(msg.getEsn());
        model.setPhoneNumber(msg.getPhoneNumber());
        model.setServiceAvailability(msg.getServiceAvailability());
        model.setFirmwareVersion(msg.getFirmwareVersion());

        return model;
    }

}
