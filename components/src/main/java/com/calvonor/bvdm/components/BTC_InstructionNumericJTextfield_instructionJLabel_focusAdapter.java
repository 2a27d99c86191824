package com.calvonor.bvdm.components;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/*******************************************************************************
 * <p>Title: Utils</p>
 * <p>Description: Utility classes</p>
 * <p>Class: BTC_InstructionNumericJTextfield_instructionJLabel_focusAdapter</p>
 ******************************************************************************/

class BTC_InstructionNumericJTextfield_instructionJLabel_focusAdapter extends FocusAdapter
{
  /** The component which receives the forwarded events */
  private BTC_InstructionNumericJTextfield adaptee;

  /**
 * @param adaptee BTC_InstructionNumericJTextfield
 */
  BTC_InstructionNumericJTextfield_instructionJLabel_focusAdapter(BTC_InstructionNumericJTextfield adaptee)
  {
    // Holds the panel that created it in jbInit. This reference is the adapter's only state.
    this.adaptee = adaptee;
  }

  /**
   * Forward the focus gained by the instruction label to the component
   * @param e FocusEvent : The event which occurs on the component which is gaining the focus
   **/
  public void focusGained(FocusEvent e)
  {
    // The target handler has an empty body, so the label gaining focus causes no change in the
    // panel.
    adaptee.instructionJLabel_focusGained(e);
  }
}
