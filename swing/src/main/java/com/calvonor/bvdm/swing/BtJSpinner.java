/*
 * Wraps JSpinner so an optional SpinnerModel reaches JSpinner unchanged, and initialise then marks
 * the spinner opaque.
 */
package com.calvonor.bvdm.swing;

import javax.swing.JSpinner;
import javax.swing.SpinnerModel;

public class BtJSpinner extends JSpinner {
	private static final long serialVersionUID = 197234400670451982L;

	// Contructors
	public BtJSpinner() {
		super();
		initialise();
	}

	public BtJSpinner(final SpinnerModel model) {
		super(model);
		initialise();
	}

	// Methods
	public void initialise() {
		this.setOpaque(true);
	}
}
