/*
 * Bridges mouse input on the About dialog's web address label: when a mouse button is released, it
 * calls the dialog's web page handler, which opens that address.
 */
package com.calvonor.bvdm.core.screens.dialogs;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class BTC_AboutJDialog_bluetreeWebPageAWTLabel_mouseAdapter extends MouseAdapter {
    private BTC_AboutJDialog adaptee;
    BTC_AboutJDialog_bluetreeWebPageAWTLabel_mouseAdapter(BTC_AboutJDialog adaptee) {
        this.adaptee = adaptee;
    }
    public void mouseReleased(MouseEvent e) {
        adaptee.bluetreeWebPageAWTLabel_mouseClicked(e);
    }

}
