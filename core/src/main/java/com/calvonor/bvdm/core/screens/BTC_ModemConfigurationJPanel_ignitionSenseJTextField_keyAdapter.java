/*
 * Relays key releases to ignitionSenseJTextField_keyReleased.
 */
package com.calvonor.bvdm.core.screens;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class BTC_ModemConfigurationJPanel_ignitionSenseJTextField_keyAdapter
    extends KeyAdapter
{
    private BTC_ModemConfigurationJPanel adaptee;


    BTC_ModemConfigurationJPanel_ignitionSenseJTextField_keyAdapter( BTC_ModemConfigurationJPanel adaptee )
    {
        this.adaptee = adaptee;
    }


    /**
     * Fires after the key comes up, when the field's text already reflects the keystroke, so the
     * handler can read the updated value.
     */
    public void keyReleased( KeyEvent e )
    {
        this.adaptee.ignitionSenseJTextField_keyReleased( e );
    }
}
