package com.calvonor.bvdm.core.controls;

import java.awt.event.MouseEvent;

/**
 * Mouse adapter for the BTC_MainJMenuBar Class
 * 
 */
class BTC_MainJMenuBar_modifyModemJMenuItem_mouseAdapter extends java.awt.event.MouseAdapter {
	/**
	 * Fixed at construction and never reassigned; passing null only fails later, with a
	 * NullPointerException on the first mouse release.
	 */
	private BTC_MainJMenuBar adaptee;

	/**
	 * Default Constructor for the mouse adapter
	 * 
	 * @param adaptee Instance of BTC_MainJMenuBar
	 */
	BTC_MainJMenuBar_modifyModemJMenuItem_mouseAdapter(BTC_MainJMenuBar adaptee) {
		this.adaptee = adaptee;
	}

	/**
	 * Forwards the mouse release to the BTC_MainJMenuBar Class.
	 */
	public void mouseReleased(MouseEvent e) {
		adaptee.modifyModemJMenuItem_mouseReleased(e);
	}
}
