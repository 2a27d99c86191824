package com.calvonor.bvdm.core.modemMessageMapper;

import com.calvonor.bvdm.core.ModemAttributesModel;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDiagnosticHspaInfoMessage;

/**
 * Uses many of the CDMA mapper's setters, but writes a network string and mobile network code
 * instead of network and system IDs. It also writes bit error rate instead of frame error rate.
 */
public class HspaDiagnosticMsgMapper implements IMsgMapper<BTC_ModemDiagnosticHspaInfoMessage> {

    /**
     * Maps BTC_ModemDiagnosticHspaInfoMessage struct properties into ModemAttributesModel object
     * @param msg source message
     * @param model ModemAttributesModel object
     * @return ModemAttributesModel object
     */
    public ModemAttributesModel map(BTC_ModemDiagnosticHspaInfoMessage msg, ModemAttributesModel model)
    {
        // date and time
        model.setNetworkDate(msg.getNetworkDate());
        model.setNetworkTime(msg.getNetworkTime());

        // HSPA Network info
        model.setNetworkString(msg.getNetworkString());
        // The GSM mapper fills the same model field from its MNC.
        model.setMobileNetworkCode(msg.getMobileNetworkCode());
        model.setChannel(msg.getChannel());
        model.setPnOffset(msg.getPnOffset());
        model.setCellId(msg.getCellId());
        model.setSlotCycleIndex(msg.getSlotCycleIndex());

        // signal quality
        model.setEcIo(msg.getEcIo());
        model.setTxPowerAdjusted(msg.getTxAdjusted());
        model.setBitErrorRate(msg.getBitErrorRate());
        model.setTxPower(msg.getTxPower());
        model.setFrequencyBand(msg.getDecodedBand());

        return model;
    }
}
