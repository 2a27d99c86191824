/*
 * Adapts KeyListener to one dialog callback: each key press goes to the dialog's
 * otaspTelusJButton_keyPressed handler, while key releases and typed characters do nothing.
 */
package com.calvonor.bvdm.core.screens.dialogs;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class BTC_OverTheAirProvisioningTypeSelectionJDialog_otaspTelusJButton_keyListener implements KeyListener {
	
	/**
	 * Dialog that receives every key press; it is set once by the constructor.
	 */
	private BTC_OverTheAirProvisioningTypeSelectionJDialog adaptee;

	BTC_OverTheAirProvisioningTypeSelectionJDialog_otaspTelusJButton_keyListener(BTC_OverTheAirProvisioningTypeSelectionJDialog adaptee) {
		this.adaptee = adaptee;
	}
	
	@Override
	public void keyPressed(KeyEvent e) {
		adaptee.otaspTelusJButton_keyPressed(e);
	}
	
	@Override
	public void keyReleased(KeyEvent e) {
	}
	
	@Override
	public void keyTyped(KeyEvent e) {
	}

}
