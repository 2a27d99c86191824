/*
 * Forwards key presses on the configuration dialog's factory-reset button to its
 * resetFactoryDefaultJButton_keyPressed method. Typed keys and key releases are received but
 * ignored.
 */
package com.calvonor.bvdm.core.screens.dialogs;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class BTC_ConfigurationJDialog_resetFactoryDefaultJButton_keyListener implements KeyListener {
    private BTC_ConfigurationJDialog adaptee;

    BTC_ConfigurationJDialog_resetFactoryDefaultJButton_keyListener(BTC_ConfigurationJDialog adaptee) {
        this.adaptee = adaptee;
    }

    public void keyTyped(KeyEvent e) {

    }

    public void keyPressed(KeyEvent e) {
        adaptee.resetFactoryDefaultJButton_keyPressed(e);

    }

    public void keyReleased(KeyEvent e) {

    }
}
