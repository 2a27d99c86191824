/*
 * Forwards each key-release event, unchanged, to the activation panel's MSIDJTextField_keyReleased
 * method; key presses and typed keys fall to KeyAdapter's empty defaults and are ignored.
 */
package com.calvonor.bvdm.core.screens;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class BTC_ModemActivationJPanel_MSIDJTextField_keyReleased_keyAdapter
    extends KeyAdapter
{
    private BTC_ModemActivationJPanel adaptee;
    
    

    BTC_ModemActivationJPanel_MSIDJTextField_keyReleased_keyAdapter( BTC_ModemActivationJPanel adaptee )
    {
        this.adaptee = adaptee;
    }
    
    
    public void keyReleased( KeyEvent e )
    {
        this.adaptee.MSIDJTextField_keyReleased( e );
    }
}
