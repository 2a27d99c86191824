/*
 * Item listener that passes every selection change of the automatic DNS radio button to the
 * general panel's handler, which enables or disables the DNS address fields.
 */
package com.calvonor.bvdm.core.screens.dialogs.panels;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class BTC_TcpIpGeneralJPanel_automaticDnsServerJRadioButton_itemAdapter
implements
        ItemListener
{
    private BTC_TcpIpGeneralJPanel adaptee;
    BTC_TcpIpGeneralJPanel_automaticDnsServerJRadioButton_itemAdapter(BTC_TcpIpGeneralJPanel adaptee)
    {
        this.adaptee = adaptee;
    }
    public void itemStateChanged(ItemEvent e)
    {
        adaptee.automaticDnsServerJRadioButton_itemStateChanged(e);
    }
}
