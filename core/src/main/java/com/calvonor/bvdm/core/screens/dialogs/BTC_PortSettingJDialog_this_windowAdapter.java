/*
 * Routes the port settings dialog's window-closing event to its this_windowClosing method, which
 * reloads the stored settings. Other window events keep WindowAdapter's empty defaults.
 */
package com.calvonor.bvdm.core.screens.dialogs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class BTC_PortSettingJDialog_this_windowAdapter extends WindowAdapter {
	
	private BTC_PortSettingJDialog adaptee;

	BTC_PortSettingJDialog_this_windowAdapter(BTC_PortSettingJDialog adaptee) {
		this.adaptee = adaptee;
	}
	
	public void windowClosing(WindowEvent e) {
		adaptee.this_windowClosing(e);
	}

}
