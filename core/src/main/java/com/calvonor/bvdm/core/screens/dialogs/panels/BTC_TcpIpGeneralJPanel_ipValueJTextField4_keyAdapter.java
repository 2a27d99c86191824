/*
 * Forwards each key release to the adaptee's ipValueJTextField4_keyReleased handler; key presses
 * and typed keys fall through to KeyAdapter's empty defaults.
 */
package com.calvonor.bvdm.core.screens.dialogs.panels;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class BTC_TcpIpGeneralJPanel_ipValueJTextField4_keyAdapter extends KeyAdapter {
    private BTC_TcpIpGeneralJPanel adaptee;

    BTC_TcpIpGeneralJPanel_ipValueJTextField4_keyAdapter(BTC_TcpIpGeneralJPanel adaptee) {
        this.adaptee = adaptee;
    }

    public void keyReleased(KeyEvent e) {
        adaptee.ipValueJTextField4_keyReleased(e);
    }
}
