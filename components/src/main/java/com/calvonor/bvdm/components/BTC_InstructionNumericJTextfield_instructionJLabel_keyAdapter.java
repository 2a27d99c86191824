package com.calvonor.bvdm.components;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/*******************************************************************************
 * <p>Title: Utils</p>
 * <p>Description: Utility classes</p>
 * <p>Class: BTC_InstructionNumericJTextfield_instructionJLabel_keyAdapter</p>
 ******************************************************************************/
class BTC_InstructionNumericJTextfield_instructionJLabel_keyAdapter extends KeyAdapter {

	/** The component which receives the forwarded events */
	private BTC_InstructionNumericJTextfield adaptee;
	
	/**
	 * Holds the panel that created it in jbInit. This reference is the adapter's only state.
	 */
	BTC_InstructionNumericJTextfield_instructionJLabel_keyAdapter(BTC_InstructionNumericJTextfield adaptee) {
		this.adaptee = adaptee;
	}
	
	public void keyReleased(KeyEvent e) {
	  adaptee.dataJTextField_keyReleased(e);  // key releases on the label go to the data field's handler
	}
}
