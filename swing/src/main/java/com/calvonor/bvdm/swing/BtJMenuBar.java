/*
 * Wraps JMenuBar with one constructor that builds the bar, then makes it opaque.
 */
package com.calvonor.bvdm.swing;

import javax.swing.JMenuBar;

public class BtJMenuBar extends JMenuBar {
	private static final long serialVersionUID = 6539294058201972274L;

	public BtJMenuBar() {
		super();
		initialise();
	}

	public void initialise() {
		this.setOpaque(true);
	}
}
