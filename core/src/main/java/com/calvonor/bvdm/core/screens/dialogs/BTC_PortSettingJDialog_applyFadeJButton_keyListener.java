/*
 * Forwards key presses on the Apply button to the port settings dialog, whose handler saves and
 * reloads only on Enter. Releases and typed keys do nothing.
 */
package com.calvonor.bvdm.core.screens.dialogs;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class BTC_PortSettingJDialog_applyFadeJButton_keyListener implements KeyListener {
	
	private BTC_PortSettingJDialog adaptee;

	BTC_PortSettingJDialog_applyFadeJButton_keyListener(BTC_PortSettingJDialog adaptee) {
		this.adaptee = adaptee;
	}
	
	@Override
	public void keyPressed(KeyEvent e) {
		adaptee.applyFadeJButton_keyPressed(e);
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}

	@Override
	public void keyReleased(KeyEvent e) {
	}
}
