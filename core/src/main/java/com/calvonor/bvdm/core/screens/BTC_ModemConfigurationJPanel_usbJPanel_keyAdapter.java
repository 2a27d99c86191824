/*
 * Sends both key presses and key releases to the configuration panel's matching
 * usbIpBtcIpPortPanel methods, so one listener serves both.
 */
package com.calvonor.bvdm.core.screens;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class BTC_ModemConfigurationJPanel_usbJPanel_keyAdapter extends
		KeyAdapter {
	private BTC_ModemConfigurationJPanel adaptee;
	
	BTC_ModemConfigurationJPanel_usbJPanel_keyAdapter(BTC_ModemConfigurationJPanel adaptee) {
		this.adaptee = adaptee;
	}
	
	public void keyReleased(KeyEvent e) {
		adaptee.usbIpBtcIpPortPanel_keyReleased(e);
	}
	
	/**
	 * Key presses reach the panel before the matching release does.
	 */
	public void keyPressed(KeyEvent e) {
		adaptee.usbIpBtcIpPortPanel_keyPressed(e);
	}
}
