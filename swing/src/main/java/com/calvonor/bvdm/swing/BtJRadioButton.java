/*
 * Wraps JRadioButton so each of its eight constructors passes text, icon, action and selected
 * state to JRadioButton unchanged, then calls initialise to size the button from BtValues and make
 * it opaque.
 */
package com.calvonor.bvdm.swing;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JRadioButton;

public class BtJRadioButton extends JRadioButton {
	private static final long serialVersionUID = 7431756951291658203L;

	// Constructors
	public BtJRadioButton() {
		super();
		initialise();
	}

	public BtJRadioButton(final String text) {
		super(text);
		initialise();
	}

	public BtJRadioButton(final String text, final boolean selected) {
		super(text, selected);
		initialise();
	}

	public BtJRadioButton(final Action a) {
		super(a);
		initialise();
	}

	public BtJRadioButton(final Icon icon) {
		super(icon);
		initialise();
	}

	public BtJRadioButton(final Icon icon, final boolean selected) {
		super(icon, selected);
		initialise();
	}

	public BtJRadioButton(final String text, final Icon icon) {
		super(text, icon);
		initialise();
	}

	public BtJRadioButton(final String text, final Icon icon,
			final boolean selected) {
		super(text, icon, selected);
		initialise();
	}

	// Methods
	public void initialise() {
		this.setSize(BtValues.getJRadioButtonDimension());
		this.setOpaque(true);
	}
}
