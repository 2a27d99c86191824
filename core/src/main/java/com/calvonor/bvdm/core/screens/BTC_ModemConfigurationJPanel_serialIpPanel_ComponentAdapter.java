/*
 * Holds the configuration panel and passes any ItemEvent given to itemStateChanged on to the
 * panel's serialIpPanel_ComponentAdapter method.
 */
package com.calvonor.bvdm.core.screens;

import java.awt.event.ComponentAdapter;
import java.awt.event.ItemEvent;

class BTC_ModemConfigurationJPanel_serialIpPanel_ComponentAdapter extends
		ComponentAdapter {
	private BTC_ModemConfigurationJPanel adaptee;

	BTC_ModemConfigurationJPanel_serialIpPanel_ComponentAdapter(
			BTC_ModemConfigurationJPanel adaptee) {
		this.adaptee = adaptee;
	}

	/**
	 * This method comes from neither ComponentAdapter nor ItemListener, so it runs only when code
	 * calls it directly.
	 */
	public void itemStateChanged(ItemEvent e) {
		adaptee.serialIpPanel_ComponentAdapter(e);
	}
}
