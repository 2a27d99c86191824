/*
 * Relays key releases to the configuration panel's pppModemIpPanel_keyReleased.
 */
package com.calvonor.bvdm.core.screens;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class BTC_ModemConfigurationJPanel_pppModemIpPanel_keyAdapter
    extends KeyAdapter
{
    private BTC_ModemConfigurationJPanel adaptee;
    
    

    BTC_ModemConfigurationJPanel_pppModemIpPanel_keyAdapter( BTC_ModemConfigurationJPanel adaptee )
    {
        // The panel passed in receives every event, and the constructor accepts it without any
        // check.
        this.adaptee = adaptee;
    }
    
    
    public void keyReleased( KeyEvent e )
    {
        this.adaptee.pppModemIpPanel_keyReleased( e );
    }
}
