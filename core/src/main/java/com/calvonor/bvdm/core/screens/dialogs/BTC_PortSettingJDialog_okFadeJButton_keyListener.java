/*
 * Forwards key presses on the OK button to the port settings dialog, whose handler saves and then
 * hides it only on Enter. Releases and typed keys are ignored.
 */
package com.calvonor.bvdm.core.screens.dialogs;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class BTC_PortSettingJDialog_okFadeJButton_keyListener implements KeyListener {
	
	private BTC_PortSettingJDialog adaptee;

	BTC_PortSettingJDialog_okFadeJButton_keyListener(BTC_PortSettingJDialog adaptee) {
		this.adaptee = adaptee;
	}
	
	@Override
	public void keyPressed(KeyEvent e) {
		adaptee.okFadeJButton_keyPressed(e);
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}

	@Override
	public void keyReleased(KeyEvent e) {
	}

}
