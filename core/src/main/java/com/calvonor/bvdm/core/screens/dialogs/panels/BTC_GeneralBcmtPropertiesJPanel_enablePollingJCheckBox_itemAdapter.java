/*
 * Forwards each item-state change it receives to enablePollingJCheckBox_itemStateChanged on the
 * BTC_GeneralBcmtPropertiesJPanel given to its constructor.
 */
package com.calvonor.bvdm.core.screens.dialogs.panels;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class BTC_GeneralBcmtPropertiesJPanel_enablePollingJCheckBox_itemAdapter implements ItemListener {
	  private BTC_GeneralBcmtPropertiesJPanel adaptee;

	  BTC_GeneralBcmtPropertiesJPanel_enablePollingJCheckBox_itemAdapter(BTC_GeneralBcmtPropertiesJPanel adaptee) {
	    this.adaptee = adaptee;
	  }

	  public void itemStateChanged(ItemEvent itemEvent) {
	    adaptee.enablePollingJCheckBox_itemStateChanged(itemEvent);
	  }
}
