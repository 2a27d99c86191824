/*
 * Relays a mouse release on the properties menu item to BTC_MainJMenuBar, where the response is
 * handled.
 */
package com.calvonor.bvdm.core.controls;

import java.awt.event.MouseEvent;

/**
 * Mouse adapter for properties menu item
 * 
 */
class BTC_MainJMenuBar_propertiesJMenuItem_mouseAdapter extends java.awt.event.MouseAdapter {
	private BTC_MainJMenuBar adaptee;

	BTC_MainJMenuBar_propertiesJMenuItem_mouseAdapter(BTC_MainJMenuBar adaptee) {
		this.adaptee = adaptee;
	}

	public void mouseReleased(MouseEvent e) {
		adaptee.propertiesJMenuItem_mouseReleased(e);
	}
}
