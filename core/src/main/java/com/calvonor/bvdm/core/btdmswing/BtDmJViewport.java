package com.calvonor.bvdm.core.btdmswing;

import com.calvonor.bvdm.swing.BtJViewport;

public class BtDmJViewport
		extends BtJViewport
{
	private static final long serialVersionUID = 1L;

	public BtDmJViewport()
	{
		super();
		// Runs after the superclass constructor, so the viewport is fully built first.
		this.initialise();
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
