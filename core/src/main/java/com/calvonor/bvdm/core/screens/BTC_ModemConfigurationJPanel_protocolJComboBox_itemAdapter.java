/*
 * Forwards each item selection change it receives to the configuration panel's
 * protocolJComboBox_itemStateChanged, so the panel keeps all handling logic.
 */
package com.calvonor.bvdm.core.screens;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class BTC_ModemConfigurationJPanel_protocolJComboBox_itemAdapter implements
		ItemListener {
	/**
	 * The only state; it is set once by the constructor.
	 */
	private BTC_ModemConfigurationJPanel adaptee;
	BTC_ModemConfigurationJPanel_protocolJComboBox_itemAdapter(
			BTC_ModemConfigurationJPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void itemStateChanged(ItemEvent e) {
		adaptee.protocolJComboBox_itemStateChanged(e);
	}
}
