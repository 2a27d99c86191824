/*
 * Copies the GSM cell identity and the receive level and quality readings from a GSM diagnostic
 * message onto the shared attributes model, one field at a time, and returns the same model it was
 * given.
 */
package com.calvonor.bvdm.core.modemMessageMapper;

import com.calvonor.bvdm.core.ModemAttributesModel;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDiagnosticGsmInfoMessage;

public class GsmDiagnosticMsgMapper implements IMsgMapper<BTC_ModemDiagnosticGsmInfoMessage> {

    /**
     * Maps BTC_ModemDiagnosticGsmInfoMessage struct properties into ModemAttributesModel object
     * @param msg source message
     * @param model ModemAttributesModel object
     * @return ModemAttributesModel object
     */
    public ModemAttributesModel map(BTC_ModemDiagnosticGsmInfoMessage msg, ModemAttributesModel model)
    {
        // network
        model.setMobileCountryCode(msg.getMcc());
        model.setMobileNetworkCode(msg.getMnc());
        model.setLocationAreaCode(msg.getLac());
        model.setCellIdentifier(msg.getCi());
        model.setBaseStationIdentifierCode(msg.getBsic());
        model.setBroadcastControlChannelFrequencyAbsolute(msg.getBcchFreqAbsolute());
        model.setIdleTimeslots(msg.getIdleTs());

        // signal quality
        model.setRxSignalLevel(msg.getRxLev());
        model.setRxSignalLevelFull(msg.getRxLevFull());
        model.setRxSignalLevelSub(msg.getRxLevSub());
        model.setRxSignalQuality(msg.getRxQual());
        model.setRxSignalQualityFull(msg.getRxQualFull());
        model.setRxSignalQualitySub(msg.getRxQualSub());

        // Only the fields set above change; attributes already on the model from other mappers,
        // such as CDMA or properties values, stay as they were.
        return model;
    }
}
