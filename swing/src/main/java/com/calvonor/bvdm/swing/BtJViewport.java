package com.calvonor.bvdm.swing;

import javax.swing.JViewport;

/**
 * Overrides <code>javax.swing.JViewport</code>
 */
public class BtJViewport extends JViewport {

	private static final long serialVersionUID = -1913286322577255416L;

	
	/**
	 * Default constructor
	 */
	public BtJViewport() {

		super();

		// Empty hook; an override runs during construction, before subclass field initialisers.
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
