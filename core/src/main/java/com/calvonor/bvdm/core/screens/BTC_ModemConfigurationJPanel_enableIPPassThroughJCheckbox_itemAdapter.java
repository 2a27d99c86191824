/*
 * Forwards item events to enableIpPassThroughJCheckbox_itemStateChanged.
 */
package com.calvonor.bvdm.core.screens;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class BTC_ModemConfigurationJPanel_enableIPPassThroughJCheckbox_itemAdapter
    implements ItemListener
{
    private BTC_ModemConfigurationJPanel adaptee;
    
    
    
    BTC_ModemConfigurationJPanel_enableIPPassThroughJCheckbox_itemAdapter( BTC_ModemConfigurationJPanel adaptee )
    {
        this.adaptee = adaptee;
    }
    
    
    /**
     * A checkbox toggle yields one event whose getStateChange() is SELECTED or DESELECTED; both
     * are passed on, and the handler must tell them apart.
     */
    public void itemStateChanged( ItemEvent e )
    {
        this.adaptee.enableIpPassThroughJCheckbox_itemStateChanged( e );
    }
}
