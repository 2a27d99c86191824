/*
 * Scroll pane wrapper whose constructors each mirror a superclass constructor and then call
 * initialise, which does nothing beyond the superclass initialise.
 */
package com.calvonor.bvdm.core.btdmswing;

import com.calvonor.bvdm.swing.BtJScrollPane;

import java.awt.Component;

public class BtDmJScrollPane extends BtJScrollPane {
	
	private static final long serialVersionUID = 1L;

	public BtDmJScrollPane() {
		super();
		initialise();
	}
	
	public BtDmJScrollPane(int vsbPolicy, int hsbPolicy) {
		super(vsbPolicy, hsbPolicy);
		initialise();
	}
	
	public BtDmJScrollPane(Component view) {
		super(view);
		initialise();
	}
	
	public BtDmJScrollPane(Component view, int vsbPolicy, int hsbPolicy) {
		super(view, vsbPolicy, hsbPolicy);
		initialise();
	}

	public void initialise() {
		
		super.initialise();
	}
}
