package com.calvonor.bvdm.core.controls;

import java.awt.event.MouseEvent;

/** Mouse adapter for otaspTelusJMenuItem */
class BTC_MainJMenuBar_otaspTelusJMenuItem_mouseAdapter extends java.awt.event.MouseAdapter {
	private BTC_MainJMenuBar adaptee;

	/** Constructor for mouse adapter */
	BTC_MainJMenuBar_otaspTelusJMenuItem_mouseAdapter(BTC_MainJMenuBar adaptee) {
		this.adaptee = adaptee;
	}

	/** Mouse button released */
	public void mouseReleased(MouseEvent e) {
		// Press and click keep MouseAdapter's empty defaults, so only the release is forwarded.
		adaptee.otaspTelusJMenuItem_mouseReleased(e);
	}
}
