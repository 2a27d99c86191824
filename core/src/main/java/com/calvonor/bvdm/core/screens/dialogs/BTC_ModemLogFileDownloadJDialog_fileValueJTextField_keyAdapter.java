package com.calvonor.bvdm.core.screens.dialogs;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/****************************************************************************
 *                                                                          *
 *  B T C _ M o d e m L o g F i l e D o w n l o a d J D i a l o g _        *
 *         _ f i l e V a l u e J T e x t F i e l d _ k e y A d a p t e r    *
 *                                                                          *
 ****************************************************************************/
	
class BTC_ModemLogFileDownloadJDialog_fileValueJTextField_keyAdapter extends KeyAdapter {
	
    
	/**************************
	 *      Attributes        *
	 **************************/
	private BTC_ModemLogFileDownloadJDialog adaptee;
	
	
	/**************************
	 *      Constructors      *
	 **************************/
    BTC_ModemLogFileDownloadJDialog_fileValueJTextField_keyAdapter(BTC_ModemLogFileDownloadJDialog adaptee) {
    	// Holds the dialog whose handler receives key releases from the destination field; the
    	// dialog creates one during its own setup.
    	this.adaptee = adaptee;
    }
    
    
    /**************************
	 *      Methods           *
	 **************************/
	@Override
	public void keyReleased(KeyEvent e) {
		// This fires on every key release, including Ctrl combinations and Ctrl itself; the
		// handler decides which releases enable the Download button.
		adaptee.fileValue_keyReleased(e);
	}
	
}
