/*
 * Relays each focus-gained event to the owning BTC_ModemMobileIpJDialog's
 * primaryHaJTextField_focusGained handler, and lets focus-lost events fall through to
 * FocusAdapter's empty default.
 */
package com.calvonor.bvdm.core.screens.dialogs;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class BTC_ModemMobileIpJDialog_primaryHaJTextField_focusAdapter extends FocusAdapter 
{
    private BTC_ModemMobileIpJDialog adaptee;
    BTC_ModemMobileIpJDialog_primaryHaJTextField_focusAdapter(BTC_ModemMobileIpJDialog adaptee) {
        this.adaptee = adaptee;
    }
    public void focusGained(FocusEvent e) {
        adaptee.primaryHaJTextField_focusGained(e);
    }
}
