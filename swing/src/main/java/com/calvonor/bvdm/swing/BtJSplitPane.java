/*
 * Wraps JSplitPane so orientation, the continuous-layout flag and the two child components reach
 * JSplitPane unchanged, after which initialise marks the pane opaque; size and background stay as
 * JSplitPane set them.
 */
package com.calvonor.bvdm.swing;

import java.awt.Component;

import javax.swing.JSplitPane;

public class BtJSplitPane extends JSplitPane {
	private static final long serialVersionUID = -2669245743057956617L;

	// Constructors
	public BtJSplitPane() {
		super();
		initialise();
	}

	/**
	 * An orientation other than horizontal or vertical split makes JSplitPane throw
	 * IllegalArgumentException, so initialise never runs.
	 */
	public BtJSplitPane(final int newOrientation) {
		super(newOrientation);
		initialise();
	}

	public BtJSplitPane(final int newOrientation, final boolean newContinuousLayout) {
		super(newOrientation, newContinuousLayout);
		initialise();
	}

	public BtJSplitPane(final int newOrientation, final Component newLeftComponent,
			final Component newRightComponent) {
		super(newOrientation, newLeftComponent, newRightComponent);
		initialise();
	}

	public BtJSplitPane(final int newOrientation, final boolean newContinuousLayout,
			final Component newLeftComponent, final Component newRightComponent) {
		super(newOrientation, newContinuousLayout, newLeftComponent, newRightComponent);
		initialise();
	}

	// Methods
	public void initialise() {
		this.setOpaque(true);
	}
}
