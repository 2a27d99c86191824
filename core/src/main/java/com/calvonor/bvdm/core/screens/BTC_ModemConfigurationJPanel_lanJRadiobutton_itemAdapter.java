/*
 * Forwards item events to lanJRadiobutton_itemStateChanged.
 */
package com.calvonor.bvdm.core.screens;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class BTC_ModemConfigurationJPanel_lanJRadiobutton_itemAdapter
    implements ItemListener
{
    private BTC_ModemConfigurationJPanel adaptee;
    
    
    
    BTC_ModemConfigurationJPanel_lanJRadiobutton_itemAdapter( BTC_ModemConfigurationJPanel adaptee )
    {
        this.adaptee = adaptee;
    }
    
    
    /**
     * If this button belongs to a ButtonGroup, picking another button deselects this one, so both
     * SELECTED and DESELECTED events arrive.
     */
    public void itemStateChanged( ItemEvent e )
    {
        this.adaptee.lanJRadiobutton_itemStateChanged( e );
    }
}
