package com.calvonor.bvdm.core.controls;

import java.awt.event.MouseEvent;

/** Mouse adapter for otaspAlltelJMenuItem1 */
class BTC_MainJMenuBar_otaspAlltelJMenuItem1_mouseAdapter extends java.awt.event.MouseAdapter {
	private BTC_MainJMenuBar adaptee;

	/** Constructor for this class */
	BTC_MainJMenuBar_otaspAlltelJMenuItem1_mouseAdapter(BTC_MainJMenuBar adaptee) {
		this.adaptee = adaptee;
	}

	/** Invoked when a mouse button is released on a component */
	public void mouseReleased(MouseEvent e) {
		// Press and click fall through to MouseAdapter's empty methods, so only the release
		// reaches the menu bar.
		adaptee.otaspAlltelJMenuItem1_mouseReleased(e);
	}
}
