/*
 * Wraps JSeparator, passing an optional orientation through and then calling an empty initialise,
 * so instances match a plain JSeparator.
 */
package com.calvonor.bvdm.swing;

import javax.swing.JSeparator;

public class BtJSeparator extends JSeparator {
	private static final long serialVersionUID = 745521962673035099L;

	// Constructors
	public BtJSeparator() {
		super();
		initialise();
	}

	public BtJSeparator(final int orientation) {
		super(orientation);
		initialise();
	}

	// Methods
	public void initialise() {
	}
}
