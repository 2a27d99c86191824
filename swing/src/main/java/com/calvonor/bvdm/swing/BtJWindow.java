package com.calvonor.bvdm.swing;

import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.Window;

import javax.swing.JWindow;

/**
 * Overrides <code>javax.swing.JWindow</code>
 */
public class BtJWindow extends JWindow {

	private static final long serialVersionUID = -1859797626693524375L;

	
	/**
	 * Default constructor
	 */
	public BtJWindow() {

		super();

		initialise();

		return;
	}

	/**
	 * @param gc
	 */
	public BtJWindow(GraphicsConfiguration gc) {

		super(gc);

		initialise();

		return;
	}

	/**
	 * @param owner
	 */
	public BtJWindow(Window owner) {

		super(owner);

		initialise();

		return;
	}

	/**
	 * @param owner
	 * @param gc
	 */
	public BtJWindow(Window owner, GraphicsConfiguration gc) {

		super(owner, gc);

		initialise();

		return;
	}

	/**
	 * @param owner
	 */
	public BtJWindow(Frame owner) {

		// owner may be null; JWindow then uses a shared hidden frame as owner.
		super(owner);

		initialise();

		return;
	}


	/**
	 * This method is for subclasses to override and forms the place where you put whatever you want to happen in here.
	 * 
	 */
	public void initialise() {

		// Runs once per construction, before the window is shown; an override runs before subclass
		// field initialisers.
		return;
	}


}
