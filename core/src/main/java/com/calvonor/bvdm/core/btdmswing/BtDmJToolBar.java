package com.calvonor.bvdm.core.btdmswing;

import com.calvonor.bvdm.swing.BtJToolBar;

/**
 * Toolbar extending BtJToolBar
 */
public class BtDmJToolBar extends BtJToolBar
{
	private static final long serialVersionUID = 1L;
	
	public BtDmJToolBar()
	{
		super();
	}

	/**
	 * calls super #JToolBar(int)
	 *
	 * @param orientation
	 */
	public BtDmJToolBar(int orientation)
	{
		super(orientation);
	}

	/**
	 * calls super #JToolBar(String)
	 *
	 * @param name
	 */
	public BtDmJToolBar(String name)
	{
		super(name);
	}

	/**
	 * calls super #JToolBar(String, int) and then #initialise()
	 *
	 * @param name
	 * @param orientation
	 */
	public BtDmJToolBar(String name, int orientation)
	{
		// Only this constructor calls initialise(); the other three run the superclass constructor
		// alone.
		super(name, orientation);

		initialise();
	}

	/**
	 * Additional initialisation which occurs when the component is instantiated.
	 *
	 */
	public void initialise()
	{
		super.initialise();
	}

}
