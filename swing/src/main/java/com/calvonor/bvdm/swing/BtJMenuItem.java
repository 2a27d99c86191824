/*
 * Wraps JMenuItem so text, mnemonic, action or icon go to JMenuItem unchanged, and initialise then
 * marks the item opaque, leaving size and background as JMenuItem set them.
 */
package com.calvonor.bvdm.swing;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenuItem;

public class BtJMenuItem extends JMenuItem {
	private static final long serialVersionUID = -7647432915922525120L;

	// Constructors
	public BtJMenuItem() {
		super();
		initialise();
	}

	public BtJMenuItem(final String text) {
		super(text);
		initialise();
	}

	public BtJMenuItem(String text, int mnemonic) {
		super(text, mnemonic);
		initialise();
	}

	public BtJMenuItem(Action a) {
		super(a);
		initialise();
	}

	public BtJMenuItem(Icon icon) {
		super(icon);
		initialise();
	}

	public BtJMenuItem(String text, Icon icon) {
		super(text, icon);
		initialise();
	}

	// Methods
	public void initialise() {
		this.setOpaque(true);
	}

}
