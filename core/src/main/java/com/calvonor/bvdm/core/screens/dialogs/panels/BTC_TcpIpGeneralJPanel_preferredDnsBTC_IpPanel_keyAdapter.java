/*
 * Forwards each key release to the adaptee's preferredDnsBTC_IpPanel_keyReleased handler; key
 * presses and typed keys fall through to KeyAdapter's empty defaults.
 */
package com.calvonor.bvdm.core.screens.dialogs.panels;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class BTC_TcpIpGeneralJPanel_preferredDnsBTC_IpPanel_keyAdapter extends KeyAdapter {
    private BTC_TcpIpGeneralJPanel adaptee;

    BTC_TcpIpGeneralJPanel_preferredDnsBTC_IpPanel_keyAdapter(BTC_TcpIpGeneralJPanel adaptee) {
        this.adaptee = adaptee;
    }

    public void keyReleased(KeyEvent e) {
        adaptee.preferredDnsBTC_IpPanel_keyReleased(e);
    }
}
