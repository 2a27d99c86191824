package com.calvonor.bvdm.core.screens;

import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Clicks on the item reach add_mouseClicked through a mouse listener, so choosing it by keyboard
 * never calls that method.
 */
class BTC_JPopupMenuAdd
    extends JPopupMenu
{
    private static final long serialVersionUID = 1L;
    JMenuItem addJMenuItem = new JMenuItem( "Add..." );
    
    
    
    public BTC_JPopupMenuAdd()
    {
        this.addJMenuItem.addMouseListener( new BTC_JPopupMenuAdd_addJMenuItem_mouseAdapter( this ) );
        
        this.add( this.addJMenuItem );
    }
    
    
    public void add_mouseClicked( MouseEvent e )
    {
        
    }
    
    
}
