/*
 * Wraps JFrame so each constructor creates the frame as JFrame would and then sets its size and
 * background from BtValues; the title and graphics configuration pass through untouched.
 */
package com.calvonor.bvdm.swing;

import java.awt.GraphicsConfiguration;
import java.awt.HeadlessException;

import javax.swing.JFrame;

public class BtJFrame extends JFrame {
	private static final long serialVersionUID = -3862572170655603205L;

	// Constructors
	public BtJFrame() throws HeadlessException {
		super();
		initialise();
	}

	public BtJFrame(final GraphicsConfiguration gc) {
		super(gc);
		initialise();
	}

	public BtJFrame(final String title) throws HeadlessException {
		super(title);
		initialise();
	}

	public BtJFrame(final String title, final GraphicsConfiguration gc) {
		super(title, gc);
		initialise();
	}

	// Methods
	public void initialise() {
		this.setSize(BtValues.getJFrameDimension());
		this.setBackground(BtValues.getDefaultBackgroundColor());
	}
}
