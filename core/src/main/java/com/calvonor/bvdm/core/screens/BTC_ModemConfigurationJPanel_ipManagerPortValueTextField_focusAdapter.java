/*
 * Routes focus changes to two configuration-panel handlers, one for focus lost and one for focus
 * gained, both for the IP manager port field.
 */
package com.calvonor.bvdm.core.screens;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class BTC_ModemConfigurationJPanel_ipManagerPortValueTextField_focusAdapter
    extends FocusAdapter
{
    private BTC_ModemConfigurationJPanel adaptee;
    
    

    BTC_ModemConfigurationJPanel_ipManagerPortValueTextField_focusAdapter( BTC_ModemConfigurationJPanel adaptee )
    {
        this.adaptee = adaptee;
    }
    
    
    /**
     * Each direction maps to its own handler, and a loss caused by a switch between windows can be
     * detected through e.isTemporary().
     */
    public void focusLost( FocusEvent e )
    {
        this.adaptee.ipManagerPortValueTextField_focusLost( e );
    }
    
    public void focusGained( FocusEvent e )
    {
        this.adaptee.ipManagerPortValueTextField_focusGained( e );
    }
}
