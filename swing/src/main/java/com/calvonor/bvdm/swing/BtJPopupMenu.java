/*
 * Wraps JPopupMenu with constructors that pass an optional label through and then call an
 * initialise method with an empty body.
 */
package com.calvonor.bvdm.swing;

import javax.swing.JPopupMenu;

public class BtJPopupMenu extends JPopupMenu {
	private static final long serialVersionUID = -345587576536636169L;

	// Constructors
	public BtJPopupMenu() {
		super();
		initialise();
	}

	public BtJPopupMenu(final String label) {
		super(label);
		initialise();
	}

	// Methods
	public void initialise() {
	}
}
