/*
 * Item listener for the manual DNS radio button; every state change it receives goes to the
 * general panel, which flags the TCP/IP dialog as modified while visible.
 */
package com.calvonor.bvdm.core.screens.dialogs.panels;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class BTC_TcpIpGeneralJPanel_dnsServerAddressesJRadioButton_itemAdapter
implements
        ItemListener
{
    private BTC_TcpIpGeneralJPanel adaptee;
    BTC_TcpIpGeneralJPanel_dnsServerAddressesJRadioButton_itemAdapter(BTC_TcpIpGeneralJPanel adaptee)
    {
        this.adaptee = adaptee;
    }
    public void itemStateChanged(ItemEvent e)
    {
        adaptee.dnsServerAddressesJRadioButton_itemStateChanged(e);
    }
}
