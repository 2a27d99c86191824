package com.calvonor.bvdm.core.controls;

import java.awt.event.MouseEvent;

/** Mouse adapter for verizontMobileIpJMenuItem */
class BTC_MainJMenuBar_verizontMobileIpJMenuItem_mouseAdapter extends java.awt.event.MouseAdapter {
	private BTC_MainJMenuBar adaptee;

	/** Constructor for mouse adapter */
	BTC_MainJMenuBar_verizontMobileIpJMenuItem_mouseAdapter(BTC_MainJMenuBar adaptee) {
		this.adaptee = adaptee;
	}

	/** Mouse button released */
	public void mouseReleased(MouseEvent e) {
		// Press and click fall through to MouseAdapter's empty methods, so only the release
		// reaches the menu bar.
		adaptee.verizontMobileIpJMenuItem_mouseReleased(e);
	}
}
