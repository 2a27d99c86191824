package com.calvonor.bvdm.core.controls;

import java.awt.event.MouseEvent;

/** Mouse adapter for otaspAlltelJMenuItem2 */
class BTC_MainJMenuBar_otaspAlltelJMenuItem2_mouseAdapter extends java.awt.event.MouseAdapter {
	private BTC_MainJMenuBar adaptee;

	/** Constructor for this class */
	BTC_MainJMenuBar_otaspAlltelJMenuItem2_mouseAdapter(BTC_MainJMenuBar adaptee) {
		this.adaptee = adaptee;
	}

	/** Released method for this class */
	public void mouseReleased(MouseEvent e) {
		// Press and click fall through to MouseAdapter's empty methods, so only the release
		// reaches the menu bar.
		adaptee.otaspAlltelJMenuItem2_mouseReleased(e);
	}
}
