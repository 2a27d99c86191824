/*
 * Forwards mouse releases to the panel's refreshFadeJButton_mouseReleased; all other mouse events
 * keep MouseAdapter's empty defaults and do nothing.
 */
package com.calvonor.bvdm.core;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class BTC_ModemsControlJPanel_refreshFadeJButton_mouseAdapter extends MouseAdapter {
	private BTC_ModemsControlJPanel adaptee;
	BTC_ModemsControlJPanel_refreshFadeJButton_mouseAdapter(BTC_ModemsControlJPanel adaptee) {
	    this.adaptee = adaptee;
	}
	public void mouseReleased(MouseEvent e) {
	    adaptee.refreshFadeJButton_mouseReleased(e);
	}
	
}
