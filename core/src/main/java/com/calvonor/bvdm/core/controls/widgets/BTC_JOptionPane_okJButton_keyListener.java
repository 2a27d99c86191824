/*
 * Forwards key presses on the OK button to okJButtton_keyPressed, where Enter confirms the
 * warning; key typed and released events do nothing.
 */
package com.calvonor.bvdm.core.controls.widgets;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class BTC_JOptionPane_okJButton_keyListener implements KeyListener {
  private BTC_JOptionPane adaptee;
  BTC_JOptionPane_okJButton_keyListener(BTC_JOptionPane adaptee) {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e) {
	  
	    adaptee.okJButtton_keyPressed(e);
  }
  
  public void keyTyped(KeyEvent e) {}
  public void keyReleased(KeyEvent e) {}
}
