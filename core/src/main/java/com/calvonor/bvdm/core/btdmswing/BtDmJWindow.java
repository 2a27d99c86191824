package com.calvonor.bvdm.core.btdmswing;

import com.calvonor.bvdm.swing.BtJWindow;

import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.Window;

/**
 * Window whose constructors all finish by calling initialise().
 */
public class BtDmJWindow
		extends BtJWindow
{
	private static final long serialVersionUID = 1L;

	/**
	 * calls super #JWindow() and then #initialise()
	 *
	 */
	public BtDmJWindow()
	{
		super();
		// initialise() is public and can be overridden. An override called here runs before a
		// subclass's own field initialisers, so it must not rely on those fields.
		this.initialise();
	}

	/**
	 * calls super #JWindow(GraphicsConfiguration) and then #initialise()
	 *
	 * @param gc
	 */
	public BtDmJWindow(GraphicsConfiguration gc)
	{
		super(gc);
		this.initialise();
	}

	/**
	 * calls super #JWindow(Frame) and then #initialise()
	 *
	 * @param owner
	 */
	public BtDmJWindow(Frame owner)
	{
		super(owner);
		this.initialise();
	}

	/**
	 * calls super #JWindow(Window) and then #initialise()
	 *
	 * @param owner
	 */
	public BtDmJWindow(Window owner)
	{
		super(owner);
		this.initialise();
	}

	/**
	 * calls super #JWindow(Window, GraphicsConfiguration) and then #initialise()
	 *
	 * @param owner
	 * @param gc
	 */
	public BtDmJWindow(Window owner, GraphicsConfiguration gc)
	{
		super(owner, gc);
		this.initialise();
	}

	/**
	 * Additional initialisation which occurs when the component is instantiated.
	 *
	 */
	public void initialise()
	{
	}

}
