/*
 * Wraps JTextArea so text, row and column counts or a Document reach JTextArea unchanged, then
 * initialise turns it into a read-only, word-wrapped block with the system control colour and a
 * BtValues font.
 */
package com.calvonor.bvdm.swing;

import java.awt.Rectangle;
import java.awt.SystemColor;

import javax.swing.JTextArea;
import javax.swing.text.Document;

public class BtJTextArea extends JTextArea {
	private static final long serialVersionUID = -1967628920012633027L;

	// Constructors
	public BtJTextArea() {
		super();
		initialise();
	}

	public BtJTextArea(final int rows, final int columns) {
		super(rows, columns);
		initialise();
	}

	public BtJTextArea(final String text) {
		super(text);
		initialise();
	}

	public BtJTextArea(final String text, final int rows, final int columns) {
		super(text, rows, columns);
		initialise();
	}

	public BtJTextArea(final Document doc) {
		super(doc);
		initialise();
	}

	public BtJTextArea(final Document doc, final String text, final int rows,
			final int columns) {
		super(doc, text, rows, columns);
		initialise();
	}

	// Methods
	public void initialise() {
		this.setOpaque(true);
		this.setBackground(SystemColor.control);
		this.setEditable(false);
		this.setFont(BtValues.regular12DialogFont);
		this.setLineWrap(true);
		this.setWrapStyleWord(true);
		// Sets both position (24, 8) and size 350 by 38 regardless of the rows and columns given,
		// which only shape the preferred size.
		this.setBounds(new Rectangle(24, 8, 350, 38));
	}
}
