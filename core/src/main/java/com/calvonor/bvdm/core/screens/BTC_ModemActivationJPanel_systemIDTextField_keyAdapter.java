/*
 * Forwards key releases to systemIDTextField_keyReleased on the activation panel.
 */
package com.calvonor.bvdm.core.screens;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class BTC_ModemActivationJPanel_systemIDTextField_keyAdapter
    extends KeyAdapter
{
    /**
     * Fixed at construction, so one adapter instance serves exactly one panel.
     */
    private BTC_ModemActivationJPanel adaptee;
    


    BTC_ModemActivationJPanel_systemIDTextField_keyAdapter( BTC_ModemActivationJPanel adaptee )
    {
        this.adaptee = adaptee;
    }
    
    
    public void keyReleased( KeyEvent e )
    {
        this.adaptee.systemIDTextField_keyReleased( e );
    }
}
