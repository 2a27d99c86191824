/*
 * Wraps JCheckBox so each of its eight constructors passes its arguments to JCheckBox unchanged
 * and then calls initialise. That method sizes the box, colours its background and makes it
 * opaque, using values read from BtValues.
 */
package com.calvonor.bvdm.swing;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JCheckBox;

public class BtJCheckBox extends JCheckBox {
	private static final long serialVersionUID = 36690979587672925L;

	// Constructors
	public BtJCheckBox() {
		super();
		initialise();
	}

	public BtJCheckBox(final String text) {
		super(text);
		initialise();
	}

	public BtJCheckBox(final String text, final boolean selected) {
		super(text, selected);
		initialise();
	}

	public BtJCheckBox(final Action a) {
		super(a);
		initialise();
	}

	public BtJCheckBox(final Icon icon) {
		super(icon);
		initialise();
	}

	public BtJCheckBox(final Icon icon, final boolean selected) {
		super(icon, selected);
		initialise();
	}

	public BtJCheckBox(final String text, final Icon icon) {
		super(text, icon);
		initialise();
	}

	public BtJCheckBox(final String text, final Icon icon, final boolean selected) {
		super(text, icon, selected);
		initialise();
	}

	// Methods
	public void initialise() {
		this.setSize(BtValues.getJButtonDimension());
		this.setBackground(BtValues.getDefaultBackgroundColor());
		this.setOpaque(true);
	}
}
