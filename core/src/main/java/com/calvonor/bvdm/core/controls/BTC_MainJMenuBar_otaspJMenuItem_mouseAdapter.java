/*
 * Relays a mouse release on otaspJMenuItem to BTC_MainJMenuBar, which holds the response.
 */
package com.calvonor.bvdm.core.controls;

import java.awt.event.MouseEvent;

/** Mouse adapter for otaspJMenuItem */
class BTC_MainJMenuBar_otaspJMenuItem_mouseAdapter extends java.awt.event.MouseAdapter {
	private BTC_MainJMenuBar adaptee;

	/** Constructor */
	BTC_MainJMenuBar_otaspJMenuItem_mouseAdapter(BTC_MainJMenuBar adaptee) {
		this.adaptee = adaptee;
	}

	/** Mouse button released */
	public void mouseReleased(MouseEvent e) {
		// The release, not the press or click, is what triggers the menu bar's handler here.
		adaptee.otaspJMenuItem_mouseReleased(e);
	}
}
