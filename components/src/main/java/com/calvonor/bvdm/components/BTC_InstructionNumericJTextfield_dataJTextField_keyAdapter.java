/*
 * Forwards each key release on the numeric panel's data field to that panel, whose handler
 * re-dispatches digit keys and clears the field with a warning once its text exceeds the length
 * limit.
 */
package com.calvonor.bvdm.components;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/*******************************************************************************
 * <p>Title: Utils</p>
 * <p>Description: Utility classes</p>
 * <p>Class: BTC_InstructionNumericJTextfield_dataJTextField_keyAdapter</p>
 ******************************************************************************/
class BTC_InstructionNumericJTextfield_dataJTextField_keyAdapter extends KeyAdapter {

	/** The component which receives the forwarded events */
	private BTC_InstructionNumericJTextfield adaptee;
	
	BTC_InstructionNumericJTextfield_dataJTextField_keyAdapter(BTC_InstructionNumericJTextfield adaptee) {
		this.adaptee = adaptee;
	}
	
	/**
	 * No filtering happens here; every release reaches the panel's handler unchanged.
	 */
	public void keyReleased(KeyEvent e) {
	  adaptee.dataJTextField_keyReleased(e);
	}
}
