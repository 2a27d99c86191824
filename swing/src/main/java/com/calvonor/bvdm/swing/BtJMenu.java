/*
 * Wraps JMenu so each constructor passes its label, action or tear-off flag to JMenu and then
 * marks the menu opaque through initialise.
 */
package com.calvonor.bvdm.swing;

import javax.swing.Action;
import javax.swing.JMenu;

public class BtJMenu extends JMenu {
	private static final long serialVersionUID = -5562087022095807939L;

	// Constructors
	public BtJMenu() {
		super();
		initialise();
	}

	public BtJMenu(final String s) {
		super(s);
		initialise();
	}

	public BtJMenu(final Action a) {
		super(a);
		initialise();
	}

	public BtJMenu(final String s, final boolean b) {
		super(s, b);
		initialise();
	}

	// Methods
	public void initialise() {
		this.setOpaque(true);
	}
}
