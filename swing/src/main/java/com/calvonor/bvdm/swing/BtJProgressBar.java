/*
 * Wraps JProgressBar so orientation, range or a BoundedRangeModel reach JProgressBar unchanged,
 * and initialise then applies a BtValues size and opacity.
 */
package com.calvonor.bvdm.swing;

import javax.swing.BoundedRangeModel;
import javax.swing.JProgressBar;

public class BtJProgressBar extends JProgressBar {
	private static final long serialVersionUID = 5555965749109191438L;

	// Constructors
	public BtJProgressBar() {
		super();
		initialise();
	}

	/**
	 * An orientation other than horizontal or vertical makes JProgressBar throw
	 * IllegalArgumentException, so initialise never runs for it.
	 */
	public BtJProgressBar(final int orient) {
		super(orient);
		initialise();
	}

	public BtJProgressBar(final int min, final int max) {
		super(min, max);
		initialise();
	}

	public BtJProgressBar(final int orient, final int min, final int max) {
		super(orient, min, max);
		initialise();
	}

	public BtJProgressBar(final BoundedRangeModel newModel) {
		super(newModel);
		initialise();
	}

	// Methods
	public void initialise() {
		this.setSize(BtValues.getJProgressBarDimension());
		this.setOpaque(true);
	}
}
