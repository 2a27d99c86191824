/*
 * Wraps JSlider so orientation, range, starting value or a BoundedRangeModel reach JSlider
 * unchanged, and initialise then sets a BtValues size and opacity.
 */
package com.calvonor.bvdm.swing;

import javax.swing.BoundedRangeModel;
import javax.swing.JSlider;

public class BtJSlider extends JSlider {
	private static final long serialVersionUID = -558311621282151387L;

	// Constructors
	public BtJSlider() {
		super();
		initialise();
	}

	public BtJSlider(final int orientation) {
		super(orientation);
		initialise();
	}

	public BtJSlider(final int min, final int max) {
		super(min, max);
		initialise();
	}

	/**
	 * JSlider rejects a value outside min to max with IllegalArgumentException, for example min 0,
	 * max 10, value 11, so initialise is skipped.
	 */
	public BtJSlider(final int min, final int max, final int value) {
		super(min, max, value);
		initialise();
	}

	public BtJSlider(final int orientation, final int min, final int max,
			final int value) {
		super(orientation, min, max, value);
		initialise();
	}

	public BtJSlider(final BoundedRangeModel brm) {
		super(brm);
		initialise();
	}

	// Methods
	public void initialise() {
		this.setSize(BtValues.getJSliderDimension());
		this.setOpaque(true);
	}
}
