/*
 * Forwards each item state change from the default gateway check box to BTC_TcpIpAdvancedJPanel's
 * defaultGatwayJCheckBox_itemStateChanged, which calls setModified(true); btInitialise registers
 * the adapter.
 */
package com.calvonor.bvdm.core.screens.dialogs.panels;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class BTC_TcpIpAdvancedJPanel_defaultGatwayJCheckBox_itemAdapter implements ItemListener {
	
    private BTC_TcpIpAdvancedJPanel adaptee;

    BTC_TcpIpAdvancedJPanel_defaultGatwayJCheckBox_itemAdapter(
    	BTC_TcpIpAdvancedJPanel adaptee) {

    	this.adaptee = adaptee;
    }

    public void itemStateChanged(ItemEvent e) {
    	
        adaptee.defaultGatwayJCheckBox_itemStateChanged(e);
    }
}
