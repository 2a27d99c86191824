/*
 * Focus listener for the HA password field that passes each focus-gained event to the dialog,
 * which then selects all the field's text.
 */
package com.calvonor.bvdm.core.screens.dialogs;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class BTC_ModemMobileIpJDialog_haPasswordJTextField_focusAdapter extends FocusAdapter {
    private BTC_ModemMobileIpJDialog adaptee;

    BTC_ModemMobileIpJDialog_haPasswordJTextField_focusAdapter(BTC_ModemMobileIpJDialog adaptee) {
        this.adaptee = adaptee;
    }

    public void focusGained(FocusEvent e) {
        adaptee.haPasswordJTextField_focusGained(e);
    }
}
