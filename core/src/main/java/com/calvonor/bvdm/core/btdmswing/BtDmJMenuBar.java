package com.calvonor.bvdm.core.btdmswing;

import com.calvonor.bvdm.swing.BtJMenuBar;

/**
 * This class extends BtJMenuBar for use with the object model.
 * 
 * @see com.calvonor.bvdm.swing.BtJMenuBar
 */
public class BtDmJMenuBar extends BtJMenuBar 
{
	// the following constant see documentation for javax.swing.JComponents
	private static final long serialVersionUID = 1L;

	/**
	 * initialise() runs after the superclass constructor so the BtJMenuBar setup applies to every
	 * instance.
	 */
	public BtDmJMenuBar() {
		super();
		initialise();
	}

	public void initialise() {
		super.initialise();	// call the setups in super class	 	 
	}
}
