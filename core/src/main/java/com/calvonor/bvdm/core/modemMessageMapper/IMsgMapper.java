/*
 * Contract for copying one message type's fields onto a ModemAttributesModel, returning it.
 */
package com.calvonor.bvdm.core.modemMessageMapper;

import com.calvonor.bvdm.core.ModemAttributesModel;

public interface IMsgMapper<T> {
    public ModemAttributesModel map(T msg, ModemAttributesModel model);
}
