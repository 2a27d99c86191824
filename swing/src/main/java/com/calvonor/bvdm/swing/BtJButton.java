/*
 * Builds a JButton through any of its constructors, then gives it a shared size and background
 * from BtValues and turns opacity on.
 */
package com.calvonor.bvdm.swing;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

public class BtJButton extends JButton {
	private static final long serialVersionUID = 7799048456120532177L;

	// Constructors
	public BtJButton() {
		super();
		initialise();
	}

	public BtJButton(final String text) {
		super(text);
		initialise();
	}

	public BtJButton(final Action a) {
		super(a);
		initialise();
	}

	public BtJButton(final Icon icon) {
		super(icon);
		initialise();
	}

	public BtJButton(final String text, final Icon icon) {
		super(text, icon);
		initialise();
	}

	// Methods
	public void initialise() {
		this.setSize(BtValues.getJButtonDimension());
		this.setBackground(BtValues.getDefaultBackgroundColor());
		this.setOpaque(true);
	}
}
