/*
 * Forwards mouse releases on the OK button to okJButton_mouseReleased, so confirmation happens on
 * release rather than press.
 */
package com.calvonor.bvdm.core.controls.widgets;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class BTC_JOptionPane_okJButton_mouseAdapter extends MouseAdapter {
  private BTC_JOptionPane adaptee;
  BTC_JOptionPane_okJButton_mouseAdapter(BTC_JOptionPane adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseReleased(MouseEvent e) {

    adaptee.okJButton_mouseReleased(e);
  }
}
