/*
 * Routes the dialog's window-closing event to this_windowClosing, which treats closing the window
 * like pressing Cancel.
 */
package com.calvonor.bvdm.core.controls.widgets;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class BTC_JOptionPane_this_windowAdapter extends WindowAdapter {
  private BTC_JOptionPane adaptee;
  BTC_JOptionPane_this_windowAdapter(BTC_JOptionPane adaptee) {
	  this.adaptee = adaptee;
  }
  
  public void windowClosing(WindowEvent e) {
	  adaptee.this_windowClosing(e);
  }
}
