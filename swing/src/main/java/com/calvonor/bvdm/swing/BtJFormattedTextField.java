/*
 * Wraps JFormattedTextField so a value, Format, formatter or formatter factory goes to the
 * superclass unchanged, and initialise then applies a BtValues size and opacity.
 */
package com.calvonor.bvdm.swing;

import java.text.Format;

import javax.swing.JFormattedTextField;

public class BtJFormattedTextField extends JFormattedTextField {
	private static final long serialVersionUID = 6517827443579474295L;

	// Constructors
	public BtJFormattedTextField() {
		super();
		initialise();
	}

	public BtJFormattedTextField(final Object value) {
		super(value);
		initialise();
	}

	public BtJFormattedTextField(final Format format) {
		super(format);
		initialise();
	}

	public BtJFormattedTextField(final AbstractFormatter formatter) {
		super(formatter);
		initialise();
	}

	public BtJFormattedTextField(final AbstractFormatterFactory factory) {
		super(factory);
		initialise();
	}

	public BtJFormattedTextField(final AbstractFormatterFactory factory,
			final Object currentValue) {
		super(factory, currentValue);
		initialise();
	}

	// Methods
	public void initialise() {
		this.setSize(BtValues.getJFormattedTextFieldDimension());
		this.setOpaque(true);
	}
}
