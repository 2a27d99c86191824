package com.calvonor.bvdm.components;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/*******************************************************************************
 * <p>Title: Utils</p>
 * <p>Description: Utility classes</p>
 * <p>Class: BTC_InstructionJTextField_instructionJLabel_keyAdapter</p>
 ******************************************************************************/
class BTC_InstructionJTextField_instructionJLabel_keyAdapter extends KeyAdapter {

  /** The component which receives the forwarded events */
  private BTC_InstructionJTextField adaptee;

  /**
   * @param adaptee BTC_InstructionJTextField
   */
  BTC_InstructionJTextField_instructionJLabel_keyAdapter(BTC_InstructionJTextField adaptee) {
    // Holds the panel that created it in jbInit. This reference is the adapter's only state.
    this.adaptee = adaptee;
  }

  /**
   * Forward the key release on the instruction label to the component
   * @param e KeyEvent : The event occurring on the object which is being released
   **/
  public void keyReleased(KeyEvent e) {
    // The handler clears the active field, hides the label, then shows and focuses the data field
    // for the current mode.
    adaptee.instructionJLabel_keyReleased(e);
  }
}
