package com.calvonor.bvdm.components;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/*******************************************************************************
 * <p>Title: Utils</p>
 * <p>Description: Utility classes</p>
 * <p>Class: BTC_InstructionJTextField_instructionJLabel_mouseAdapter</p>
 ******************************************************************************/
class BTC_InstructionJTextField_instructionJLabel_mouseAdapter extends MouseAdapter {

  /** The component which receives the forwarded events */
  private BTC_InstructionJTextField adaptee;

  /**
   * @param adaptee BTC_InstructionJTextField : The instance of the component upon which the mouse adapter acts
   */
  BTC_InstructionJTextField_instructionJLabel_mouseAdapter(BTC_InstructionJTextField adaptee) {
    // Holds the panel that created it in jbInit. This reference is the adapter's only state.
    this.adaptee = adaptee;
  }

  /**
   * Forward a mouse click on the instruction label to the component
   * @param e MouseEvent : The mouse event which has caused the click
   **/
  public void mouseClicked(MouseEvent e) {
    // mouseClicked fires only after a press and release without movement, so dragging across the
    // label does not reveal the field.
    adaptee.instructionJLabel_mouseClicked(e);
  }
}
