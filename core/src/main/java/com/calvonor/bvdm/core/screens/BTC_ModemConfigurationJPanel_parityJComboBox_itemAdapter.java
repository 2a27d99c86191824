/*
 * Forwards item events to parityJComboBox_itemStateChanged on the configuration panel.
 */
package com.calvonor.bvdm.core.screens;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class BTC_ModemConfigurationJPanel_parityJComboBox_itemAdapter
    implements ItemListener
{
    private BTC_ModemConfigurationJPanel adaptee;
    

    BTC_ModemConfigurationJPanel_parityJComboBox_itemAdapter( BTC_ModemConfigurationJPanel adaptee )
    {
        this.adaptee = adaptee;
    }


    /**
     * Calls to setSelectedItem from code fire these events too, not only choices the user makes.
     */
    public void itemStateChanged( ItemEvent e )
    {
        this.adaptee.parityJComboBox_itemStateChanged( e );
    }
}
