/*
 * Wraps JTextField so columns, initial text or a Document reach JTextField unchanged, and
 * initialise then applies a BtValues size and opacity.
 */
package com.calvonor.bvdm.swing;

import javax.swing.JTextField;
import javax.swing.text.Document;

public class BtJTextField extends JTextField {
	private static final long serialVersionUID = -4416424981152276502L;

	// Constructors
	public BtJTextField() {
		super();
		initialise();
	}

	public BtJTextField(final int columns) {
		super(columns);
		initialise();
	}

	public BtJTextField(final String text) {
		super(text);
		initialise();
	}

	public BtJTextField(final String text, final int columns) {
		super(text, columns);
		initialise();
	}

	public BtJTextField(final Document doc, final String text, final int columns) {
		super(doc, text, columns);
		initialise();
	}

	// Methods
	public void initialise() {
		this.setSize(BtValues.getJTextFieldDimension());
		this.setOpaque(true);
	}
}
