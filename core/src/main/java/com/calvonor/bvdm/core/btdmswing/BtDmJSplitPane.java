/*
 * Split pane wrapper whose constructors pass the orientation, the continuous layout flag and the
 * two child components to the superclass, then call initialise, which only runs the superclass
 * initialise.
 */
package com.calvonor.bvdm.core.btdmswing;

import com.calvonor.bvdm.swing.BtJSplitPane;

import java.awt.Component;

public class BtDmJSplitPane extends BtJSplitPane {

	private static final long serialVersionUID = 1L;

	public BtDmJSplitPane() {
		super();
		initialise();
	}
	
	public BtDmJSplitPane(int newOrientation) {
		super(newOrientation);
		initialise();
	}
	
	public BtDmJSplitPane(int newOrientation, boolean newContinuousLayout) {
		super(newOrientation, newContinuousLayout);
		initialise();
	}
	
	/**
	 * Left and right components are given at construction here, while the continuous layout flag
	 * is left to the superclass.
	 */
	public BtDmJSplitPane(int newOrientation, Component newLeftComponent, Component newRightComponent) {
		super(newOrientation, newLeftComponent, newRightComponent);
		initialise();
	}
	
	public BtDmJSplitPane(int newOrientation, boolean newContinuousLayout, Component newLeftComponent, Component newRightComponent) {
		super(newOrientation, newContinuousLayout, newLeftComponent, newRightComponent);
		initialise();
	}

	public void initialise() {
		
		super.initialise();
	}
}
