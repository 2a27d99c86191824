package com.calvonor.bvdm.core.btdmswing;

import com.calvonor.bvdm.swing.BtJPopupMenu;

/**
 * This class extends BtJPopupMenu for use with the object model.
 * 
 * @see com.calvonor.bvdm.swing.BtJPopupMenu
 */
public class BtDmJPopupMenu extends BtJPopupMenu 
{
	// the following constant see documentation for javax.swing.JComponents
	private static final long serialVersionUID = 1L;

	/**
	 * Both constructors call initialise() after the superclass constructor so the BtJPopupMenu
	 * setup runs for either form.
	 */
	public BtDmJPopupMenu(){
		super();
		initialise();
	}
  
	public BtDmJPopupMenu(String label){
		super(label);
		initialise();
	}

	public void initialise() {
		super.initialise();	// call the setups in super class	 	 
	}
}
