/*
 * Wraps JPanel so the layout manager and double-buffering choices go to JPanel unchanged, after
 * which initialise sets the panel's size and background from BtValues.
 */
package com.calvonor.bvdm.swing;

import java.awt.LayoutManager;

import javax.swing.JPanel;

public class BtJPanel extends JPanel {
	private static final long serialVersionUID = 7970443880788042342L;

	// Constructors
	public BtJPanel() {
		super();
		initialise();
	}

	public BtJPanel(final boolean isDoubleBuffered) {
		super(isDoubleBuffered);
		initialise();
	}

	public BtJPanel(final LayoutManager layout) {
		super(layout);
		initialise();
	}

	public BtJPanel(final LayoutManager layout, final boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
		initialise();
	}

	// Methods
	public void initialise() {
		this.setSize(BtValues.getJPanelDimension());
		this.setBackground(BtValues.getDefaultBackgroundColor());
	}
}
