package com.calvonor.bvdm.core.modemMessageMapper;

import com.calvonor.bvdm.core.ModemAttributesModel;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDiagnosticCdmaInfoMessage;

/**
 * Copies CDMA diagnostic fields onto the model it is given. Model fields this message does not
 * carry keep whatever value they already had.
 */
public class CdmaDiagnosticMsgMapper implements IMsgMapper<BTC_ModemDiagnosticCdmaInfoMessage> {

    /**
     * Maps BTC_ModemDiagnosticCdmaInfoMessage struct properties into ModemAttributesModel object
     * @param msg source message
     * @param model ModemAttributesModel object
     * @return ModemAttributesModel object
     */
    public ModemAttributesModel map(BTC_ModemDiagnosticCdmaInfoMessage msg, ModemAttributesModel model)
    {
        // date and time
        model.setNetworkDate(msg.getNetworkDate());
        model.setNetworkTime(msg.getNetworkTime());

        // CDMA Network info
        model.setNetworkId(msg.getNetworkId());
        model.setSystemId(msg.getSystemId());
        model.setChannel(msg.getChannel());
        model.setPnOffset(msg.getPnOffset());
        model.setCellId(msg.getCellId());
        model.setSlotCycleIndex(msg.getSlotCycleIndex());

        // signal quality
        model.setEcIo(msg.getEcIo());
        model.setTxPowerAdjusted(msg.getTxAdjusted());
        model.setFrameErrorRate(msg.getFrameErrorRate());
        model.setTxPower(msg.getTxPower());
        // The band is taken from the message's decoded band getter.
        model.setFrequencyBand(msg.getDecodedBand());

        // Returns the same model instance it received, so several mappers can fill one model in
        // turn.
        return model;
    }
}
