/*
 * Relays key releases to portForwardingJPanel_keyReleased.
 */
package com.calvonor.bvdm.core.screens;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class BTC_ModemConfigurationJPanel_portForwardingJPanel_keyAdapter
    extends KeyAdapter
{
    private BTC_ModemConfigurationJPanel adaptee;
    
    

    BTC_ModemConfigurationJPanel_portForwardingJPanel_keyAdapter( BTC_ModemConfigurationJPanel adaptee )
    {
        this.adaptee = adaptee;
    }
    
    
    /**
     * Key events do not bubble up, so events from the panel's child fields reach this listener
     * only if it is also added to those fields.
     */
    public void keyReleased( KeyEvent e )
    {
        this.adaptee.portForwardingJPanel_keyReleased( e );
    }
}
