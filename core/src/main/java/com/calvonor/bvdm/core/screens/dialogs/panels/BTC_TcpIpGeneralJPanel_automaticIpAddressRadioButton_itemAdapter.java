/*
 * Item listener holding a general panel and passing each item event to its
 * automaticIpAddressRadioButton_itemStateChanged, which disables the four octet fields on
 * selection and enables them on deselection.
 */
package com.calvonor.bvdm.core.screens.dialogs.panels;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class BTC_TcpIpGeneralJPanel_automaticIpAddressRadioButton_itemAdapter
implements
        ItemListener
{
    private BTC_TcpIpGeneralJPanel adaptee;
    BTC_TcpIpGeneralJPanel_automaticIpAddressRadioButton_itemAdapter(BTC_TcpIpGeneralJPanel adaptee)
    {
        this.adaptee = adaptee;
    }
    public void itemStateChanged(ItemEvent e)
    {
        adaptee.automaticIpAddressRadioButton_itemStateChanged(e);
    }
}
