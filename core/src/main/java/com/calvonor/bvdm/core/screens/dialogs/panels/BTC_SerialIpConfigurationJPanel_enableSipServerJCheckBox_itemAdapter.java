/*
 * Forwards every item state change from the check box it is registered on to
 * BTC_SerialIpConfigurationJPanel's enabeSipServerJCheckBox_itemStateChanged, passing the event on
 * unchanged.
 */
package com.calvonor.bvdm.core.screens.dialogs.panels;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

    class BTC_SerialIpConfigurationJPanel_enableSipServerJCheckBox_itemAdapter
    implements ItemListener {
	
       BTC_SerialIpConfigurationJPanel adaptee;

       BTC_SerialIpConfigurationJPanel_enableSipServerJCheckBox_itemAdapter(
	   BTC_SerialIpConfigurationJPanel adaptee) {
  	  this.adaptee = adaptee;
       }

       public void itemStateChanged(ItemEvent e) {
  	  adaptee.enabeSipServerJCheckBox_itemStateChanged(e);
       }
   }
