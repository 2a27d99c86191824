/*
 * Wraps JTabbedPane so tab placement and tab layout policy reach JTabbedPane unchanged, then marks
 * the pane opaque; JTabbedPane rejects invalid placement or policy values before that.
 */
package com.calvonor.bvdm.swing;

import javax.swing.JTabbedPane;

public class BtJTabbedPane extends JTabbedPane {
	private static final long serialVersionUID = -8344085681025665085L;

	// Constructors
	public BtJTabbedPane() {
		super();
		initialise();
	}

	public BtJTabbedPane(final int tabPlacement) {
		super(tabPlacement);
		initialise();
	}

	public BtJTabbedPane(final int tabPlacement, final int tabLayoutPolicy) {
		super(tabPlacement, tabLayoutPolicy);
		initialise();
	}

	// Methods
	public void initialise() {
		this.setOpaque(true);
	}
}
