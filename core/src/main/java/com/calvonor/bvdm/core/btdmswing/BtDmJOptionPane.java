package com.calvonor.bvdm.core.btdmswing;

import com.calvonor.bvdm.swing.BtJOptionPane;

import java.awt.Color;

import javax.swing.Icon;

/**
 * This class extends BtJOptionPane for use with the object model.
 * 
 * @see com.calvonor.bvdm.swing.BtJOptionPane
 */
public class BtDmJOptionPane extends BtJOptionPane 
{
	// the following constant see documentation for javax.swing.JComponents
	private static final long serialVersionUID = 1L;

	public BtDmJOptionPane() {
		super();
		initialise();
	}
	
	public BtDmJOptionPane(Object message) {
		super(message);
		initialise();
	}
	
	public BtDmJOptionPane(Object message, int messageType) {
		super(message, messageType);
		initialise();
	}
	
	public BtDmJOptionPane(Object message, int messageType, int optionType) {
		super(message, messageType, optionType);
		initialise();
	}
	
	public BtDmJOptionPane(Object message, 
							int messageType, 
							int optionType, 
							Icon icon) {
		super(message, messageType, optionType, icon);
		initialise();
	}
	
	public BtDmJOptionPane(Object message, 
							int messageType, 
							int optionType,
							Icon icon,
							Object[] options) {
		super(message, messageType, optionType, icon, options);
		initialise();
	}

	public BtDmJOptionPane(Object message, 
							int messageType, 
							int optionType,
							Icon icon,
							Object[] options,
							Object initialValue) {
		super(message, messageType, optionType, icon, options, initialValue);
		initialise();
	}

	public void initialise() {
		super.initialise();	// call the setups in super class	 	 
		// The override below ignores the argument; this call makes the gray apply after the
		// superclass setup, which may set its own background.
		setBackground(Color.lightGray);
	}

	// overload setBackground to force the background to always be light gray
	public void setBackground(Color inColor)
	{
		// The argument is discarded, so every setBackground call, whoever makes it, leaves the
		// pane light gray.
		super.setBackground(Color.lightGray);
	}
}
