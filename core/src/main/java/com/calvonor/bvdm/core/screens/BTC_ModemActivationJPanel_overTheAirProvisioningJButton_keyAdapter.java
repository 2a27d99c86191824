/*
 * Relays key presses, not releases, to the activation panel's
 * overTheAirProvisioningJButton_keyPressed.
 */
package com.calvonor.bvdm.core.screens;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class BTC_ModemActivationJPanel_overTheAirProvisioningJButton_keyAdapter
    extends KeyAdapter
{
    private BTC_ModemActivationJPanel adaptee;
    
    

    BTC_ModemActivationJPanel_overTheAirProvisioningJButton_keyAdapter( BTC_ModemActivationJPanel adaptee )
    {
        this.adaptee = adaptee;
    }
    
    
    /**
     * Because it acts on press, the panel sees the key before it is released; releases are ignored
     * here.
     */
    public void keyPressed( KeyEvent e )
    {
        this.adaptee.overTheAirProvisioningJButton_keyPressed( e );
    }
}
