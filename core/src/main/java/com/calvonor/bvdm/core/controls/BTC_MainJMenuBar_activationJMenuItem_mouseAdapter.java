/*
 * Hands a mouse release on the activation menu item to the main menu bar; MouseAdapter leaves
 * every other mouse event empty.
 */
package com.calvonor.bvdm.core.controls;

import java.awt.event.MouseEvent;

class BTC_MainJMenuBar_activationJMenuItem_mouseAdapter extends java.awt.event.MouseAdapter {
	private BTC_MainJMenuBar adaptee;

	BTC_MainJMenuBar_activationJMenuItem_mouseAdapter(BTC_MainJMenuBar adaptee) {
		this.adaptee = adaptee;
	}

	public void mouseReleased(MouseEvent e) {
		adaptee.activationJMenuItem_mouseReleased(e);
	}
}
