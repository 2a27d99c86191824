/*
 * Hands each key release to the configuration panel's serialIpPanel_keyReleased, ignoring key
 * presses and typed keys.
 */
package com.calvonor.bvdm.core.screens;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class BTC_ModemConfigurationJPanel_serialIpPanel_keyAdapter extends
		KeyAdapter {
	/**
	 * The panel that receives every forwarded release; it is set once at construction.
	 */
	private BTC_ModemConfigurationJPanel adaptee;
	BTC_ModemConfigurationJPanel_serialIpPanel_keyAdapter(
			BTC_ModemConfigurationJPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void keyReleased(KeyEvent e) {
		adaptee.serialIpPanel_keyReleased(e);
	}
}
