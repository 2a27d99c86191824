/*
 * Forwards key presses on the dialog's Cancel button to cancelJButtton_keyPressed, which acts only
 * on Enter; typed and released keys are ignored.
 */
package com.calvonor.bvdm.core.controls.widgets;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class BTC_JOptionPane_cancelJButton_keyListener implements KeyListener {
  private BTC_JOptionPane adaptee;
  BTC_JOptionPane_cancelJButton_keyListener(BTC_JOptionPane adaptee) {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e) {
    adaptee.cancelJButtton_keyPressed(e);
  }

  public void keyTyped(KeyEvent e) {
	 
  }
  
  public void keyReleased(KeyEvent e) {
	  
  }

}
