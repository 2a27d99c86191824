package com.calvonor.bvdm.core.screens;

import com.calvonor.bvdm.core.screens.dialogs.BTC_ModemInformationJDialog;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * The popup shown for a right click on the root of the modem tree. Releases on the item reach
 * add_mouseReleased through a mouse listener, so choosing it by keyboard never calls that method.
 */
class BTC_JPanelAdd
    extends JPopupMenu
{
    private static final long serialVersionUID = 1L;
    JMenuItem addJMenuItem = new JMenuItem( "Add..." );
    
    
    
    public BTC_JPanelAdd()
    {
        this.addJMenuItem.addMouseListener( new BTC_JPanelAdd_addJMenuItem_mouseAdapter( this ) );
        
        this.add( this.addJMenuItem );
    }
    
    
    /**
     * Shows this popup at x, y in the invoker's coordinates.
     */
    public void showPopup( Component invoker, int x, int y )
    {
        this.show( invoker, x, y );
    }
    
    
    /**
     * Opens the modem information dialog to add a modem, as the menu bar's Add item does.
     */
    public void add_mouseReleased( MouseEvent e )
    {
        BTC_ModemInformationJDialog.getSingleton().showNewModemDialog();
    }
    
    
}
