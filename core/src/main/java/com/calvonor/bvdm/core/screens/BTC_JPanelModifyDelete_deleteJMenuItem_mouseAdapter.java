/*
 * Passes mouse releases on the popup's deleteJMenuItem to delete_mouseReleased, which calls
 * deleteModem on BTC_AllModemsJPanel's singleton; other mouse events do nothing.
 */
package com.calvonor.bvdm.core.screens;

import java.awt.event.MouseEvent;

class BTC_JPanelModifyDelete_deleteJMenuItem_mouseAdapter extends java.awt.event.MouseAdapter {
	private BTC_JPanelModifyDelete adaptee;

	BTC_JPanelModifyDelete_deleteJMenuItem_mouseAdapter(BTC_JPanelModifyDelete adaptee) {
		this.adaptee = adaptee;
	}

	public void mouseReleased(MouseEvent e) {
		adaptee.delete_mouseReleased(e);
	}
}
