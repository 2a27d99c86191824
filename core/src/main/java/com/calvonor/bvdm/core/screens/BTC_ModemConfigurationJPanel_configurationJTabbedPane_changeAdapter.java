/*
 * Forwards change events to configurationJTabbedPane_stateChanged on the configuration panel.
 */
package com.calvonor.bvdm.core.screens;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class BTC_ModemConfigurationJPanel_configurationJTabbedPane_changeAdapter
    implements ChangeListener
{
    private BTC_ModemConfigurationJPanel adaptee;
    

    BTC_ModemConfigurationJPanel_configurationJTabbedPane_changeAdapter( BTC_ModemConfigurationJPanel adaptee )
    {
        this.adaptee = adaptee;
    }


    /**
     * The event carries no tab index, so the handler must ask its source for the current
     * selection.
     */
    public void stateChanged( ChangeEvent e )
    {
        this.adaptee.configurationJTabbedPane_stateChanged( e );
    }
}
