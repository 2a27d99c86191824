/*
 * Forwards mouse releases on the Cancel button to cancelJButton_mouseReleased, which checks the
 * release point before reporting cancel.
 */
package com.calvonor.bvdm.core.controls.widgets;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class BTC_JOptionPane_cancelJButton_mouseAdapter extends MouseAdapter {
  private BTC_JOptionPane adaptee;
  BTC_JOptionPane_cancelJButton_mouseAdapter(BTC_JOptionPane adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseReleased(MouseEvent e) {
    adaptee.cancelJButton_mouseReleased(e);
  }
}
