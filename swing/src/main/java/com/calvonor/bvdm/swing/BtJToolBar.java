package com.calvonor.bvdm.swing;

import javax.swing.JToolBar;

/**
 * Overrides <code>javax.swing.JToolBar</code>
 */
public class BtJToolBar extends JToolBar {

	private static final long serialVersionUID = 2904113250195485900L;

	
	/**
	 * Default constructor
	 */
	public BtJToolBar() {

		super();

		initialise();

		return;
	}

	/**
	 * @param orientation
	 */
	public BtJToolBar(int orientation) {

		super(orientation);

		initialise();

		return;
	}

	/**
	 * @param name
	 */
	public BtJToolBar(String name) {

		super(name);

		initialise();

		return;
	}

	/**
	 * @param name
	 * @param orientation
	 */
	public BtJToolBar(String name, int orientation) {

		// orientation must be SwingConstants.HORIZONTAL or VERTICAL, else JToolBar throws
		// IllegalArgumentException.
		super(name, orientation);

		initialise();

		return;
	}


	/**
	 * This method is for subclasses to override and forms the place where you put whatever you want to happen in here.
	 * 
	 */
	public void initialise() {

		// Applies the shared BtValues colour; every constructor reaches
		// this.
		this.setBackground(BtValues.getDefaultBackgroundColor());

		return;
	}


}
