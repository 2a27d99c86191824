/*
 * Hands key presses, not releases, to the configuration panel's upgradeJButton_keyPressed; the
 * other key callbacks stay empty.
 */
package com.calvonor.bvdm.core.screens;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class BTC_ModemConfigurationJPanel_upgradeJButton_keyAdapter extends
	KeyAdapter {
	/**
	 * The panel that receives every forwarded key press; it is set once at construction.
	 */
	private BTC_ModemConfigurationJPanel adaptee;
	BTC_ModemConfigurationJPanel_upgradeJButton_keyAdapter(BTC_ModemConfigurationJPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void keyPressed(KeyEvent e) {
		adaptee.upgradeJButton_keyPressed(e);
	}
}
