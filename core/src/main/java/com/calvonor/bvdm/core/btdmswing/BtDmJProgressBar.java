package com.calvonor.bvdm.core.btdmswing;

import com.calvonor.bvdm.swing.BtJProgressBar;

import javax.swing.BoundedRangeModel;

/**
 * This class extends BtJProgressBar for use with the object model.
 * 
 * @see com.calvonor.bvdm.swing.BtJProgressBar
 */
public class BtDmJProgressBar extends BtJProgressBar 
{
	// the following constant see documentation for javax.swing.JComponents
	private static final long serialVersionUID = 1L;

	/**
	 * Each constructor, including the range and model forms, calls initialise() after the
	 * superclass constructor so the BtJProgressBar setup runs however the bar is built.
	 */
	public BtDmJProgressBar(){
	        super();
			initialise();
	}
	  
	public BtDmJProgressBar(int orient){
	        super(orient);
			initialise();
	}

	public BtDmJProgressBar(int min, int max){
	        super(min, max);
			initialise();
	}
	    
	public BtDmJProgressBar(int orient, int min, int max){
	        super(orient, min, max);
			initialise();
	}

	public BtDmJProgressBar(BoundedRangeModel newModel){
	        super(newModel);
			initialise();
	}

	public void initialise() {
		super.initialise();	// call the setups in super class	 	 
	}
}
