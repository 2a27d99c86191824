/*
 * Passes item events to connectionIpPassThroughJCombobox_itemStateChanged; the handler name uses
 * "Ip" where this class name uses "IP".
 */
package com.calvonor.bvdm.core.screens;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class BTC_ModemConfigurationJPanel_connectionIPPassThroughJCombobox_itemAdapter
    implements ItemListener
{
    private BTC_ModemConfigurationJPanel adaptee;
    
    
    
    BTC_ModemConfigurationJPanel_connectionIPPassThroughJCombobox_itemAdapter( BTC_ModemConfigurationJPanel adaptee )
    {
        this.adaptee = adaptee;
    }
    
    
    /**
     * Both SELECTED and DESELECTED events are forwarded unfiltered.
     */
    public void itemStateChanged( ItemEvent e )
    {
        this.adaptee.connectionIpPassThroughJCombobox_itemStateChanged( e );
    }
}
