/*
 * Adapts KeyListener to one dialog callback: each key press is forwarded to the dialog's
 * verizonMobileIpJButton_keyPressed handler, and key releases and typed characters are ignored.
 */
package com.calvonor.bvdm.core.screens.dialogs;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class BTC_OverTheAirProvisioningTypeSelectionJDialog_verizonMobileIpJButton_keyListener implements KeyListener {
	
	/**
	 * Dialog whose handler receives the key presses; it is set once by the constructor.
	 */
	private BTC_OverTheAirProvisioningTypeSelectionJDialog adaptee;

	BTC_OverTheAirProvisioningTypeSelectionJDialog_verizonMobileIpJButton_keyListener(BTC_OverTheAirProvisioningTypeSelectionJDialog adaptee) {
		this.adaptee = adaptee;
	}
	
	@Override
	public void keyPressed(KeyEvent e) {
		adaptee.verizonMobileIpJButton_keyPressed(e);
	}
	
	@Override
	public void keyReleased(KeyEvent e) {
	}
	
	@Override
	public void keyTyped(KeyEvent e) {
	}

}
