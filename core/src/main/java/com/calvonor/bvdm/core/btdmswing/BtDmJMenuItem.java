package com.calvonor.bvdm.core.btdmswing;

import com.calvonor.bvdm.swing.BtJMenuItem;

import javax.swing.Action;
import javax.swing.Icon;

/**
 * This class extends BtJMenuItem for use with the object model.
 * 
 * @see com.calvonor.bvdm.swing.BtJMenuItem
 */
public class BtDmJMenuItem extends BtJMenuItem 
{
	// the following constant see documentation for javax.swing.JComponents
	private static final long serialVersionUID = 1L;

	/**
	 * Each constructor calls initialise() after the superclass constructor, so the BtJMenuItem
	 * setup runs for every form, including items built from an Action or an icon.
	 */
	public BtDmJMenuItem() {
		super();
		initialise();
	}
	
	public BtDmJMenuItem(String text) {
		super(text);
		initialise();
	}
	
	public BtDmJMenuItem(String text, int mnemonic) {
		super(text, mnemonic);
		initialise();
	}

	public BtDmJMenuItem(Action a) {
		super(a);
		initialise();
	}
	
	public BtDmJMenuItem(Icon icon) {
		super(icon);
		initialise();
	}
	
	public BtDmJMenuItem(String text, Icon icon) {
		super(text, icon);
		initialise();
	}

	public void initialise() {
		super.initialise();	// call the setups in super class	 	 
	}
}
