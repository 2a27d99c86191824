/*
 * Bridges mouse input on the About dialog's support address label: when a mouse button is
 * released, it calls the dialog's handler, which opens the contact page.
 */
package com.calvonor.bvdm.core.screens.dialogs;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class BTC_AboutJDialog_techSupporUrlJLabel_mouseAdapter extends MouseAdapter {
    private BTC_AboutJDialog adaptee;
    BTC_AboutJDialog_techSupporUrlJLabel_mouseAdapter(BTC_AboutJDialog adaptee) {
        this.adaptee = adaptee;
    }
    public void mouseReleased(MouseEvent e) {
        adaptee.techSupporUrlJLabel_mouseClicked(e);
    }

}
