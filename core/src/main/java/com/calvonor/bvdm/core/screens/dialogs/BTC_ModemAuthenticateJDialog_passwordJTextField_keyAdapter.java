/*
 * Forwards key releases in the password field to the dialog's passwordJTextField_keyReleased
 * method. Key presses and typed keys keep KeyAdapter's empty defaults.
 */
package com.calvonor.bvdm.core.screens.dialogs;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class BTC_ModemAuthenticateJDialog_passwordJTextField_keyAdapter extends KeyAdapter {
    private BTC_ModemAuthenticateJDialog adaptee;

    public BTC_ModemAuthenticateJDialog_passwordJTextField_keyAdapter(BTC_ModemAuthenticateJDialog adaptee) {
        this.adaptee = adaptee;
    }

    public void keyReleased(KeyEvent e) {
        adaptee.passwordJTextField_keyReleased(e);
    }
}
