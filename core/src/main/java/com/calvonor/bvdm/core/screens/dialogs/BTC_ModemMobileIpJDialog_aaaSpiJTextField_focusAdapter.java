/*
 * Focus listener for the AAA SPI field that passes each focus-gained event to the dialog, which
 * then selects all the field's text.
 */
package com.calvonor.bvdm.core.screens.dialogs;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class BTC_ModemMobileIpJDialog_aaaSpiJTextField_focusAdapter extends FocusAdapter {
    private BTC_ModemMobileIpJDialog adaptee;

    BTC_ModemMobileIpJDialog_aaaSpiJTextField_focusAdapter(BTC_ModemMobileIpJDialog adaptee) {
        this.adaptee = adaptee;
    }

    public void focusGained(FocusEvent e) {
        adaptee.aaaSpiJTextField_focusGained(e);
    }
}
