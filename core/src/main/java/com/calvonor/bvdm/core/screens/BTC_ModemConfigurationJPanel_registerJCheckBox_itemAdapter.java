/*
 * Forwards each item state change it receives to the configuration panel's
 * registerJCheckBox_itemStateChanged, passing the event through unchanged.
 */
package com.calvonor.bvdm.core.screens;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class BTC_ModemConfigurationJPanel_registerJCheckBox_itemAdapter implements
		ItemListener {
	/**
	 * The panel that receives every forwarded event; it is set once at construction.
	 */
	private BTC_ModemConfigurationJPanel adaptee;
	BTC_ModemConfigurationJPanel_registerJCheckBox_itemAdapter(
			BTC_ModemConfigurationJPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void itemStateChanged(ItemEvent e) {
		adaptee.registerJCheckBox_itemStateChanged(e);
	}
}
