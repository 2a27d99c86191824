/*
 * Forwards key-release events from the alternate DNS IP panel to the general panel's
 * alternateDnsBTC_IpPanel_keyReleased, keeping that panel as its only state.
 */
package com.calvonor.bvdm.core.screens.dialogs.panels;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class BTC_TcpIpGeneralJPanel_alternateDnsBTC_IpPanel_keyAdapter
extends
        KeyAdapter
{
    private BTC_TcpIpGeneralJPanel adaptee;
    BTC_TcpIpGeneralJPanel_alternateDnsBTC_IpPanel_keyAdapter(BTC_TcpIpGeneralJPanel adaptee)
    {
        this.adaptee = adaptee;
    }
    public void keyReleased(KeyEvent e)
    {
        adaptee.alternateDnsBTC_IpPanel_keyReleased(e);
    }
}
