/*
 * Passes every key press on the Cancel button to the port settings dialog, whose handler reverts
 * the panel and hides the dialog only when the key is Enter. Other key events are ignored.
 */
package com.calvonor.bvdm.core.screens.dialogs;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class BTC_PortSettingJDialog_cancelFadeJButton_keyListener implements KeyListener {
	
	private BTC_PortSettingJDialog adaptee;

	BTC_PortSettingJDialog_cancelFadeJButton_keyListener(BTC_PortSettingJDialog adaptee) {
		this.adaptee = adaptee;
	}
	
	@Override
	public void keyPressed(KeyEvent e) {
		adaptee.cancelFadeJButton_keyPressed(e);
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}

	@Override
	public void keyReleased(KeyEvent e) {
	}

}
