/*
 * Reacts only to key releases, handing each one to the configuration panel's
 * registrationTimerBtDmNumericFieldJTextField_keyReleased; KeyAdapter leaves the other key
 * callbacks empty.
 */
package com.calvonor.bvdm.core.screens;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class BTC_ModemConfigurationJPanel_registrationTimerBtDmNumericFieldJTextField_keyAdapter extends
		KeyAdapter {
	/**
	 * The panel that receives every forwarded release; it is set once at construction.
	 */
	private BTC_ModemConfigurationJPanel adaptee;
	BTC_ModemConfigurationJPanel_registrationTimerBtDmNumericFieldJTextField_keyAdapter(
			BTC_ModemConfigurationJPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void keyReleased(KeyEvent e) {
		adaptee.registrationTimerBtDmNumericFieldJTextField_keyReleased(e);
	}
}
