/*
 * Forwards each item state change it receives to the configuration panel's
 * wanJRadiobutton_itemStateChanged, passing both selection and deselection events.
 */
package com.calvonor.bvdm.core.screens;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class BTC_ModemConfigurationJPanel_wanJRadiobutton_itemAdapter implements
		ItemListener {
	/**
	 * The panel that receives every forwarded event; it is set once at construction.
	 */
	private BTC_ModemConfigurationJPanel adaptee;

	BTC_ModemConfigurationJPanel_wanJRadiobutton_itemAdapter(
			BTC_ModemConfigurationJPanel adaptee) {
		this.adaptee = adaptee;
	}

	public void itemStateChanged(ItemEvent e) {
		adaptee.wanJRadiobutton_itemStateChanged(e);
	}
}
