/*
 * Slider wrapper whose six constructors pass orientation, range, value or model straight to the
 * superclass and then call initialise, which adds nothing beyond the superclass initialise.
 */
package com.calvonor.bvdm.core.btdmswing;

import com.calvonor.bvdm.swing.BtJSlider;

import javax.swing.BoundedRangeModel;

public class BtDmJSlider extends BtJSlider {

	private static final long serialVersionUID = 1L;

	public BtDmJSlider() {
		super();
		initialise();
	}
	
	public BtDmJSlider(int orientation) {
		super(orientation);
		initialise();
	}
	
	public BtDmJSlider(int min, int max) {
		super(min, max);
		initialise();
	}
	
	public BtDmJSlider(int min, int max, int value) {
		super(min, max, value);
		initialise();
	}
	
	public BtDmJSlider(int orientation, int min, int max, int value) {
		super(orientation, min, max, value);
		initialise();
	}
	
	/**
	 * The model supplies min, max and value, so no range arguments are needed.
	 */
	public BtDmJSlider(BoundedRangeModel brm) {
		super(brm);
		initialise();
	}
	
	public void initialise() {

		super.initialise();    
	}
}
