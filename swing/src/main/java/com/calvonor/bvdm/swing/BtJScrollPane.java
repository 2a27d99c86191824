/*
 * Wraps JScrollPane so the viewed component and scroll-bar policies reach JScrollPane unchanged,
 * after which initialise sets a BtValues size and opacity.
 */
package com.calvonor.bvdm.swing;

import java.awt.Component;

import javax.swing.JScrollPane;

public class BtJScrollPane extends JScrollPane {
	private static final long serialVersionUID = 540401012299911900L;

	// Constructors
	public BtJScrollPane() {
		super();
		initialise();
	}

	/**
	 * Policy constants that JScrollPane does not accept make it throw before initialise is
	 * reached.
	 */
	public BtJScrollPane(final int vsbPolicy, final int hsbPolicy) {
		super(vsbPolicy, hsbPolicy);
		initialise();
	}

	public BtJScrollPane(final Component view) {
		super(view);
		initialise();
	}

	public BtJScrollPane(final Component view, final int vsbPolicy,
			final int hsbPolicy) {
		super(view, vsbPolicy, hsbPolicy);
		initialise();
	}

	// Methods
	public void initialise() {
		this.setSize(BtValues.getJScrollPaneDimension());
		this.setOpaque(true);
	}
}
