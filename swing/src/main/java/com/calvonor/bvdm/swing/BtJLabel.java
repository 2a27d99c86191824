/*
 * Wraps JLabel so text, icon and horizontal alignment go to JLabel unchanged, after which
 * initialise gives the label a size and the default background colour from BtValues.
 */
package com.calvonor.bvdm.swing;

import javax.swing.Icon;
import javax.swing.JLabel;

public class BtJLabel extends JLabel {
	private static final long serialVersionUID = 4684343440421951950L;

	// Constructors
	public BtJLabel() {
		super();
		initialise();
	}

	public BtJLabel(final String text) {
		super(text);
		initialise();
	}

	public BtJLabel(final String text, final int horizontalAlignment) {
		super(text, horizontalAlignment);
		initialise();
	}

	public BtJLabel(final Icon image) {
		super(image);
		initialise();
	}

	public BtJLabel(final Icon image, final int horizontalAlignment) {
		super(image, horizontalAlignment);
		initialise();
	}

	public BtJLabel(final String text, final Icon icon, final int horizontalAlignment) {
		super(text, icon, horizontalAlignment);
		initialise();
	}

	// Methods
	public void initialise() {
		this.setSize(BtValues.getJPanelDimension());
		this.setBackground(BtValues.getDefaultBackgroundColor());
	}
}
