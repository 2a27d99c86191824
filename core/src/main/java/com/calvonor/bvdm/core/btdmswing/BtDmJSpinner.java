/*
 * Spinner wrapper: both constructors mirror the superclass ones and then call initialise, which
 * only runs the superclass initialise.
 */
package com.calvonor.bvdm.core.btdmswing;

import com.calvonor.bvdm.swing.BtJSpinner;

import javax.swing.SpinnerModel;

public class BtDmJSpinner extends BtJSpinner {

	private static final long serialVersionUID = 1L;

	public BtDmJSpinner() {
		super();
		initialise();
	}
	
	public BtDmJSpinner(SpinnerModel model) {
		super(model);
		initialise();
	}

	public void initialise() {
		
		super.initialise();
	}
}
