/*
 * A toggle button whose eight constructors each pass their arguments to the matching superclass
 * constructor and then call initialise.
 */
package com.calvonor.bvdm.core.btdmswing;

import com.calvonor.bvdm.swing.BtJToggleButton;

import javax.swing.Action;
import javax.swing.Icon;

public class BtDmJToggleButton
		extends BtJToggleButton
{
	private static final long serialVersionUID = 1L;

	public BtDmJToggleButton()
	{
		super();
		initialise();
	}

	public BtDmJToggleButton(String text)
	{
		super(text);
		initialise();
	}

	public BtDmJToggleButton(String text, boolean selected)
	{
		super(text, selected);
		initialise();
	}

	public BtDmJToggleButton(Action a)
	{
		super(a);
		initialise();
	}

	public BtDmJToggleButton(Icon icon)
	{
		super(icon);
		initialise();
	}

	public BtDmJToggleButton(Icon icon, boolean selected)
	{
		super(icon, selected);
		initialise();
	}

	public BtDmJToggleButton(String text, Icon icon)
	{
		super(text, icon);
		initialise();
	}

	public BtDmJToggleButton(String text, Icon icon, boolean selected)
	{
		super(text, icon, selected);
		initialise();
	}

	/**
	 * Additional initialisation which occurs when the component is instantiated.
	 *
	 */
	public void initialise()
	{
		// Adds nothing to the superclass initialisation. Because every constructor ends here, this
		// is where any extra setup for this button would go.
		super.initialise();
	}

}
