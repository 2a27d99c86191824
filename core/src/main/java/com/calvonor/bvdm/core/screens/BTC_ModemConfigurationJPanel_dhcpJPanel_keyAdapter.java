/*
 * Relays key releases to the configuration panel's dhcpJPanel_keyReleased.
 */
package com.calvonor.bvdm.core.screens;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class BTC_ModemConfigurationJPanel_dhcpJPanel_keyAdapter
    extends KeyAdapter
{
    private BTC_ModemConfigurationJPanel adaptee;
    
    

    BTC_ModemConfigurationJPanel_dhcpJPanel_keyAdapter( BTC_ModemConfigurationJPanel adaptee )
    {
        this.adaptee = adaptee;
    }
    
    
    /**
     * Key events reach a listener only through the component it is added to, and only while that
     * component has focus.
     */
    public void keyReleased( KeyEvent e )
    {
        this.adaptee.dhcpJPanel_keyReleased( e );
    }
}
