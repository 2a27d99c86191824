/*
 * Forwards each key release to fileValueJTextField_keyReleased on the configuration panel.
 */
package com.calvonor.bvdm.core.screens;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class BTC_ModemConfigurationJPanel_fileValueJTextField_keyAdapter
    extends KeyAdapter
{
    private BTC_ModemConfigurationJPanel adaptee;
    
    

    BTC_ModemConfigurationJPanel_fileValueJTextField_keyAdapter( BTC_ModemConfigurationJPanel adaptee )
    {
        this.adaptee = adaptee;
    }
    
    
    /**
     * Runs on the event dispatch thread, so the handler may touch Swing components directly.
     */
    public void keyReleased( KeyEvent e )
    {
        this.adaptee.fileValueJTextField_keyReleased( e );
    }
}
