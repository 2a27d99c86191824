package com.calvonor.bvdm.core.screens.dialogs;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/****************************************************************************
 *                                                                          *
 *  B T C _ M o d e m L o g F i l e D o w n l o a d J D i a l o g _        *
 *         _ c a n c e l J B u t t o n _ m o u s e A d a p t e r            *
 *                                                                          *
 ****************************************************************************/

class BTC_ModemLogFileDownloadJDialog_cancelJButton_mouseAdapter extends MouseAdapter {

	/**************************
	 *      Attributes        *
	 **************************/
    private BTC_ModemLogFileDownloadJDialog adaptee;
    
	
	/**************************
	 *      Constructors      *
	 **************************/
    BTC_ModemLogFileDownloadJDialog_cancelJButton_mouseAdapter(BTC_ModemLogFileDownloadJDialog adaptee) {
        // Holds the dialog that is hidden on click; the dialog creates one of these during its own
        // setup.
        this.adaptee = adaptee;
    }
    
    
    /**************************
	 *      Methods           *
	 **************************/
	@Override
	public void mouseClicked(MouseEvent e) {
		// The event is not passed on and the handler does not check the enabled state, so any
		// click hides the dialog. Keyboard activation does not reach it.
		adaptee.cancelJButton_mouseClicked();
	}

}
