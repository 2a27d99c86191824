/*
 * Separator wrapper: each constructor mirrors a superclass one and then calls initialise, which
 * only runs the superclass initialise.
 */
package com.calvonor.bvdm.core.btdmswing;

import com.calvonor.bvdm.swing.BtJSeparator;

public class BtDmJSeparator extends BtJSeparator {
	
	private static final long serialVersionUID = 1L;

	public BtDmJSeparator() {
		super();
		initialise();
	}
	
	public BtDmJSeparator(int orientation) {
		super(orientation);
		initialise();
	}

	public void initialise() {
		
		super.initialise();
	}	
}
