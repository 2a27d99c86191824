/*
 * Relays each key release from one port forwarding row to the owning panel, tagged with that row's
 * zero-based index.
 */
package com.calvonor.bvdm.core.screens.dialogs.panels;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class BTC_PortForwardingJPanel_KeyAdapter extends KeyAdapter { private BTC_PortForwardingJPanel adaptee;

	private int index = -1;
	
	BTC_PortForwardingJPanel_KeyAdapter(BTC_PortForwardingJPanel adaptee, int idx) {
		this.adaptee = adaptee;
		this.index = idx;
	}

	public void keyReleased(KeyEvent e) {
		adaptee.keyReleased(e, index);
	}
}
