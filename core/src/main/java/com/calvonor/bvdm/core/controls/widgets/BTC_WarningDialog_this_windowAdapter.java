/*
 * Forwards the dialog's window-closing event to BTC_WarningDialog.this_windowClosing, which saves
 * the check box setting.
 */
package com.calvonor.bvdm.core.controls.widgets;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class BTC_WarningDialog_this_windowAdapter extends WindowAdapter {
  private BTC_WarningDialog adaptee;
  BTC_WarningDialog_this_windowAdapter(BTC_WarningDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void windowClosing(WindowEvent e) {
    adaptee.this_windowClosing(e);
  }
}
