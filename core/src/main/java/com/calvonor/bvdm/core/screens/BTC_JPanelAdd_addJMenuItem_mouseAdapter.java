package com.calvonor.bvdm.core.screens;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class BTC_JPanelAdd_addJMenuItem_mouseAdapter
    extends MouseAdapter
{
    private BTC_JPanelAdd adaptee;
    
    

    BTC_JPanelAdd_addJMenuItem_mouseAdapter( BTC_JPanelAdd adaptee )
    {
        this.adaptee = adaptee;
    }
    
    
    /**
     * Only releases are forwarded, as in the menu bar: the popup hides on the release, so no click
     * ever reaches the item. Choosing the item by keyboard reaches nothing.
     */
    public void mouseReleased( MouseEvent e )
    {
        this.adaptee.add_mouseReleased( e );
    }
}
