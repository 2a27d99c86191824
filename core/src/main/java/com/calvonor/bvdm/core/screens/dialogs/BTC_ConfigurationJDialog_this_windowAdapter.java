/*
 * Forwards the configuration dialog's window-closing request to its this_windowClosing method. All
 * other window events keep WindowAdapter's empty defaults.
 */
package com.calvonor.bvdm.core.screens.dialogs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class BTC_ConfigurationJDialog_this_windowAdapter extends WindowAdapter {

    private BTC_ConfigurationJDialog adaptee;

    BTC_ConfigurationJDialog_this_windowAdapter(BTC_ConfigurationJDialog adaptee) {
        this.adaptee = adaptee;
    }

    public void windowClosing(WindowEvent e) {
        adaptee.this_windowClosing(e);
    }

}
