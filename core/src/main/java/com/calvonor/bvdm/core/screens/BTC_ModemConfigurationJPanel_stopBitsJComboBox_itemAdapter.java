/*
 * Forwards each item state change it receives to the configuration panel's
 * stopBitsJComboBox_itemStateChanged without looking at the event.
 */
package com.calvonor.bvdm.core.screens;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class BTC_ModemConfigurationJPanel_stopBitsJComboBox_itemAdapter implements
		ItemListener {
	/**
	 * The panel that receives every forwarded event; it is set once at construction.
	 */
	private BTC_ModemConfigurationJPanel adaptee;
	BTC_ModemConfigurationJPanel_stopBitsJComboBox_itemAdapter(BTC_ModemConfigurationJPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void itemStateChanged(ItemEvent e) {
		adaptee.stopBitsJComboBox_itemStateChanged(e);
	}
}
