package com.calvonor.bvdm.swing;

import java.awt.Rectangle;
import java.awt.SystemColor;

import javax.swing.JTextPane;
import javax.swing.text.StyledDocument;

/**
 * Overrides <code>javax.swing.JTextPane</code>. Set up as an opaque, non-editable pane so it can be used like a label with a background colour.
 */
public class BtJTextPane extends JTextPane {

	private static final long serialVersionUID = -7524119623777103493L;


	/**
	 * Default constructor
	 */
	public BtJTextPane() {

		super();

		// Called from the constructor, so an override runs before subclass fields are initialised.
		initialise();

		return;
	}

	/**
	 * @param doc
	 */
	public BtJTextPane(StyledDocument doc) {

		super(doc);

		initialise();

		return;
	}

	
	/**
	 * This method is for subclasses to override and forms the place where you put whatever you want to happen in here.
	 * 
	 */
	public void initialise() {

		// Opaque lets the background paint; the fixed bounds only hold in a parent without a
		// layout manager.
		this.setOpaque(true);
		this.setBackground(SystemColor.control);
		this.setEditable(false);
		this.setFont(BtValues.regular12DialogFont);
		this.setBounds(new Rectangle(24, 8, 350, 38));

		return;
	}


}
