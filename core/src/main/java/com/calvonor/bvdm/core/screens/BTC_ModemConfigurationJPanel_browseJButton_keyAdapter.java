/*
 * Relays key presses to the configuration panel's browseJButton_keyPressed; key releases and typed
 * characters fall to KeyAdapter's empty methods and go nowhere.
 */
package com.calvonor.bvdm.core.screens;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class BTC_ModemConfigurationJPanel_browseJButton_keyAdapter
    extends KeyAdapter
{
    private BTC_ModemConfigurationJPanel adaptee;
    

    BTC_ModemConfigurationJPanel_browseJButton_keyAdapter( BTC_ModemConfigurationJPanel adaptee )
    {
        this.adaptee = adaptee;
    }


    public void keyPressed( KeyEvent e )
    {
        this.adaptee.browseJButton_keyPressed( e );
    }
}
