package com.calvonor.bvdm.core.btdmswing;

import com.calvonor.bvdm.swing.BtJMenu;

import javax.swing.Action;

/**
 * This class extends BtJMenu for use with the object model.
 * 
 * @see com.calvonor.bvdm.swing.BtJMenu
 */
public class BtDmJMenu extends BtJMenu 
{
	// the following constant see documentation for javax.swing.JComponents
	private static final long serialVersionUID = 1L;

	/**
	 * Each constructor calls initialise() after the superclass constructor, so the BtJMenu setup
	 * runs whichever constructor builds the menu.
	 */
	public BtDmJMenu() {
		super();
		initialise();
	}

	public BtDmJMenu(String text) {
		super(text);
		initialise();
	}

	public BtDmJMenu(Action a) {
		super(a);
		initialise();
	}
	
	public BtDmJMenu(String text, boolean tearOff) {
		super(text, tearOff);
		initialise();
	}

	public void initialise() {
		super.initialise();	// call the setups in super class	 	 
	}
}
