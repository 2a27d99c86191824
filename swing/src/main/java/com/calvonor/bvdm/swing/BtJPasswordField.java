/*
 * Wraps JPasswordField so a column count, initial text or a supplied Document reach JPasswordField
 * unchanged, and initialise then applies a BtValues size and opacity.
 */
package com.calvonor.bvdm.swing;

import javax.swing.JPasswordField;
import javax.swing.text.Document;

public class BtJPasswordField extends JPasswordField {
	private static final long serialVersionUID = -5140617036049528154L;

	// Constructors
	public BtJPasswordField() {
		super();
		initialise();
	}

	public BtJPasswordField(final int columns) {
		super(columns);
		initialise();
	}

	public BtJPasswordField(final String text) {
		super(text);
		initialise();
	}

	public BtJPasswordField(final String text, final int columns) {
		super(text, columns);
		initialise();
	}

	public BtJPasswordField(final Document doc, final String txt,
			final int columns) {
		super(doc, txt, columns);
		initialise();
	}

	// Methods
	public void initialise() {
		this.setSize(BtValues.getJPasswordFieldDimension());
		this.setOpaque(true);
	}
}
