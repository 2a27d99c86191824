package com.calvonor.bvdm.core.controls;

import java.awt.event.MouseEvent;

/** Mouse adapter for otaspAlltelJMenuItem */
class BTC_MainJMenuBar_otaspAlltelJMenuItem_mouseAdapter extends java.awt.event.MouseAdapter {
	private BTC_MainJMenuBar adaptee;

	/** Constructor for mouse adapter */
	BTC_MainJMenuBar_otaspAlltelJMenuItem_mouseAdapter(BTC_MainJMenuBar adaptee) {
		this.adaptee = adaptee;
	}

	/** Called when the mouse button is released */
	public void mouseReleased(MouseEvent e) {
		// Press and click fall through to MouseAdapter's empty methods, so only the release
		// reaches the menu bar.
		adaptee.otaspAlltelJMenuItem_mouseReleased(e);
	}
}
