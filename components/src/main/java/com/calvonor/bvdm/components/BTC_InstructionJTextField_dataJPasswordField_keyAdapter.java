package com.calvonor.bvdm.components;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/*******************************************************************************
 * <p>Title: Utils</p>
 * <p>Description: Utility classes</p>
 * <p>Class: BTC_InstructionJTextField_dataJPasswordField_keyAdapter</p>
 ******************************************************************************/
class BTC_InstructionJTextField_dataJPasswordField_keyAdapter extends KeyAdapter {

  /** The component which receives the forwarded events */
  private BTC_InstructionJTextField adaptee;

  /**
   * @param adaptee BTC_InstructionJTextField
   */
  BTC_InstructionJTextField_dataJPasswordField_keyAdapter(BTC_InstructionJTextField adaptee) {
    // Holds the panel that created it in jbInit. This reference is the adapter's only state.
    this.adaptee = adaptee;
  }

  /**
   * Forward the key release on the password field to the component
   * @param e KeyEvent : The event occurring on the object which is being released
   **/
  public void keyReleased(KeyEvent e) {
    // The panel re-dispatches this event to itself, so its own key listeners see password-field
    // key releases.
    adaptee.dataJPasswordField_keyReleased(e);
  }
}
