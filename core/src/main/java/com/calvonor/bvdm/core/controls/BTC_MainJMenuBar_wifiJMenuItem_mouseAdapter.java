package com.calvonor.bvdm.core.controls;

import java.awt.event.MouseEvent;

/** Mouse adapter for wifiJMenuItem */
class BTC_MainJMenuBar_wifiJMenuItem_mouseAdapter extends java.awt.event.MouseAdapter {
	private BTC_MainJMenuBar adaptee;

	/** Constructor for mouse adapter */
	BTC_MainJMenuBar_wifiJMenuItem_mouseAdapter(BTC_MainJMenuBar adaptee) {
		this.adaptee = adaptee;
	}

	/** Mouse button released */
	public void mouseReleased(MouseEvent e) {
		// Press and click keep MouseAdapter's empty defaults, so only the release is forwarded.
		adaptee.wifiJMenuItem_mouseReleased(e);
	}
}
