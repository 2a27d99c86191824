package com.calvonor.bvdm.core.btdmswing;

import com.calvonor.bvdm.swing.BtJPanel;

import java.awt.LayoutManager;

/**
 * This class extends BtJPanel for use with the object model.
 * 
 * @see com.calvonor.bvdm.swing.BtJPanel
 */
public class BtDmJPanel extends BtJPanel 
{
	// the following constant see documentation for javax.swing.JComponents
	private static final long serialVersionUID = 1L;

	/**
	 * Each constructor, including the layout and double-buffering forms, calls initialise() after
	 * the superclass constructor so the BtJPanel setup always runs.
	 */
	public BtDmJPanel() {
		super();
		initialise();
	}
	
	public BtDmJPanel(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
		initialise();
	}
	
	public BtDmJPanel(LayoutManager layout) {
		super(layout);
		initialise();
	}
	
	public BtDmJPanel(LayoutManager layout,
					  boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
		initialise();
	}

	public void initialise() {
		super.initialise();	// call the setups in super class	 	 
	}
}
