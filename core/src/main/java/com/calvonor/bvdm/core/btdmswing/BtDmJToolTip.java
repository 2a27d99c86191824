package com.calvonor.bvdm.core.btdmswing;

import com.calvonor.bvdm.swing.BtJToolTip;

public class BtDmJToolTip
		extends BtJToolTip
{
	private static final long serialVersionUID = 1L;

	/**
	 * The superclass no-argument constructor runs implicitly before initialise().
	 */
	public BtDmJToolTip()
	{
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
