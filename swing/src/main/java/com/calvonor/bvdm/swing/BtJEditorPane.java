/*
 * Wraps JEditorPane so each constructor builds the pane as JEditorPane would, then sizes it, sets
 * its background from BtValues and makes it opaque.
 */
package com.calvonor.bvdm.swing;

import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;

public class BtJEditorPane extends JEditorPane {
	private static final long serialVersionUID = -830392115624320336L;

	// Constructors
	public BtJEditorPane() {
		super();
		initialise();
	}

	/**
	 * If the page cannot be loaded, the IOException leaves before initialise runs, so no instance
	 * is produced.
	 */
	public BtJEditorPane(final String url) throws IOException {
		super(url);
		initialise();
	}

	public BtJEditorPane(final URL initialPage) throws IOException {
		super(initialPage);
		initialise();
	}

	public BtJEditorPane(final String type, final String text) {
		super(type, text);
		initialise();
	}

	// Methods
	public void initialise() {
		this.setSize(BtValues.getJEditorPaneDimension());
		this.setBackground(BtValues.getDefaultBackgroundColor());
		this.setOpaque(true);
	}
}
