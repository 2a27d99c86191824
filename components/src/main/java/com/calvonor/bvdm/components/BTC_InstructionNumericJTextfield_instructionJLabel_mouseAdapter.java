/*
 * Forwards mouse clicks on the instruction label of a BTC_InstructionNumericJTextfield to that
 * field's instructionJLabel_mouseClicked method, so the field itself handles the click.
 */
package com.calvonor.bvdm.components;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class BTC_InstructionNumericJTextfield_instructionJLabel_mouseAdapter extends MouseAdapter {
  private BTC_InstructionNumericJTextfield adaptee;
  BTC_InstructionNumericJTextfield_instructionJLabel_mouseAdapter(BTC_InstructionNumericJTextfield adaptee)
  {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e)
  {
    adaptee.instructionJLabel_mouseClicked(e);
  }
}
