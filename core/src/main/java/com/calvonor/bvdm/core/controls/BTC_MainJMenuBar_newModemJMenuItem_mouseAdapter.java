package com.calvonor.bvdm.core.controls;

import java.awt.event.MouseEvent;

/**
 * Mouse adapter for the newModemJMenuItem of BTC_MainJMenuBar
 * 
 */
class BTC_MainJMenuBar_newModemJMenuItem_mouseAdapter extends java.awt.event.MouseAdapter {
	
	private BTC_MainJMenuBar adaptee;

	/**
	 * Constructor for the mouse adapter
	 * 
	 * @param adaptee Instance of BTC_MainJMenuBar
	 */
	BTC_MainJMenuBar_newModemJMenuItem_mouseAdapter(BTC_MainJMenuBar adaptee) {
		this.adaptee = adaptee;
	}

	/**
	 * Release method for the mouse adapter
	 */
	public void mouseReleased(MouseEvent e) {
		// Only releases are forwarded; presses and clicks fall through to MouseAdapter's empty
		// methods, so the handler runs once per click.
		adaptee.newModemJMenuItem_mouseReleased(e);
	}
}
