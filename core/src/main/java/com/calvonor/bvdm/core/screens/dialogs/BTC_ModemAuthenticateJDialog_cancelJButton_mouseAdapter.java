/*
 * Forwards mouse clicks on the authentication dialog's Cancel button to
 * cancelJButton_mouseClicked, which hides the dialog. Other mouse events are ignored.
 */
package com.calvonor.bvdm.core.screens.dialogs;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class BTC_ModemAuthenticateJDialog_cancelJButton_mouseAdapter extends MouseAdapter {
    private BTC_ModemAuthenticateJDialog adaptee;

    public BTC_ModemAuthenticateJDialog_cancelJButton_mouseAdapter(BTC_ModemAuthenticateJDialog adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.cancelJButton_mouseClicked(e);
    }
}
