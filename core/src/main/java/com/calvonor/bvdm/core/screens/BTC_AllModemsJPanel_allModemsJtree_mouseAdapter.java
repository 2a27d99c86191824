package com.calvonor.bvdm.core.screens;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse adapter that forwards clicks on the modem tree to the panel.
 */
class BTC_AllModemsJPanel_allModemsJtree_mouseAdapter extends MouseAdapter
{

    private BTC_AllModemsJPanel adaptee;

    /**
     * Constructor
     * 
     * @param adaptee
     *            The panel that receives the events
     */
    BTC_AllModemsJPanel_allModemsJtree_mouseAdapter(BTC_AllModemsJPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    /**
     * Get the event and pass it to the panel
     */
    public void mouseClicked(MouseEvent e)
    {
        // Forwards to allModemsJtree_mouseClicked, whose body is empty, so clicks sent here do
        // nothing.
        adaptee.allModemsJtree_mouseClicked(e);
    }
}
