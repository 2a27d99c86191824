package com.calvonor.bvdm.core.screens;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class BTC_JPopupMenuAdd_addJMenuItem_mouseAdapter
    extends MouseAdapter
{
    private BTC_JPopupMenuAdd adaptee;
    
    

    BTC_JPopupMenuAdd_addJMenuItem_mouseAdapter( BTC_JPopupMenuAdd adaptee )
    {
        this.adaptee = adaptee;
    }
    
    
    /**
     * Only clicks are forwarded; choosing the item by keyboard, or pressing and releasing it
     * without a click, reaches nothing.
     */
    public void mouseClicked( MouseEvent e )
    {
        this.adaptee.add_mouseClicked( e );
    }
}
