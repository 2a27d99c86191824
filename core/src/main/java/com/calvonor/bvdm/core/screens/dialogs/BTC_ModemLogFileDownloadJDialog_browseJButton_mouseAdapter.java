package com.calvonor.bvdm.core.screens.dialogs;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/****************************************************************************
 *                                                                          *
 *  B T C _ M o d e m L o g F i l e D o w n l o a d J D i a l o g _        *
 *         _ b r o w s e J B u t t o n _ m o u s e A d a p t e r            *
 *                                                                          *
 ****************************************************************************/
	
class BTC_ModemLogFileDownloadJDialog_browseJButton_mouseAdapter extends MouseAdapter {
    
	
	/**************************
	 *      Attributes        *
	 **************************/
	private BTC_ModemLogFileDownloadJDialog adaptee;
    
	
	/**************************
	 *      Constructors      *
	 **************************/
    BTC_ModemLogFileDownloadJDialog_browseJButton_mouseAdapter(BTC_ModemLogFileDownloadJDialog adaptee) {
        // Holds the dialog whose browse handler receives the clicks; the dialog creates one of
        // these during its own setup.
        this.adaptee = adaptee;
    }
    
    
    /**************************
	 *      Methods           *
	 **************************/
	@Override
	public void mouseClicked(MouseEvent e) {
		// Only mouse clicks reach the handler, so activating the button from the keyboard does not
		// browse; the handler checks the enabled state itself.
		adaptee.browseJButton_mouseClicked(e);
	}
	
  }
