package com.calvonor.bvdm.swing;

import javax.swing.JToolTip;

/**
 * Overrides <code>javax.swing.JToolTip</code>
 */
public class BtJToolTip extends JToolTip {

	private static final long serialVersionUID = 2931032261605479492L;

	
	/**
	 * Default constructor
	 */
	public BtJToolTip() {

		super();

		// Empty here; a subclass override runs before that subclass's own fields are initialised.
		initialise();

		return;
	}


	/**
	 * This method is for subclasses to override and forms the place where you put whatever you want to happen in here.
	 * 
	 */
	public void initialise() {

		return;
	}


}
