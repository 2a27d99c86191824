/*
 * Forwards each item state change from the IP header compression check box to
 * BTC_TcpIpAdvancedJPanel's ipHeaderCompressionJCheckBox_itemStateChanged, which calls
 * setModified(true); btInitialise registers the adapter.
 */
package com.calvonor.bvdm.core.screens.dialogs.panels;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class BTC_TcpIpAdvancedJPanel_ipHeaderCompressionJCheckBox_itemAdapter 
implements ItemListener {

    private BTC_TcpIpAdvancedJPanel adaptee;
    
    BTC_TcpIpAdvancedJPanel_ipHeaderCompressionJCheckBox_itemAdapter(
    	BTC_TcpIpAdvancedJPanel adaptee) {

    	this.adaptee = adaptee;
    }

    public void itemStateChanged(ItemEvent e) {
        adaptee.ipHeaderCompressionJCheckBox_itemStateChanged(e);
    }
}
