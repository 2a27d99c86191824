/*
 * Gives each constructor of the base dialog a counterpart that calls initialise once the
 * superclass constructor has returned. Every dialog built through this class therefore runs the
 * base class's initialise step at construction. The constructors declare HeadlessException because
 * Swing dialogs cannot be created where no display is available. initialise adds nothing of its
 * own and passes straight to the superclass.
 */
package com.calvonor.bvdm.core.btdmswing;

import com.calvonor.bvdm.swing.BtJDialog;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.HeadlessException;

public class BtDmJDialog extends BtJDialog
{
	private static final long serialVersionUID = 1L;

	public BtDmJDialog() throws HeadlessException 
	{
		super();
		initialise();
	}

	public BtDmJDialog(Dialog owner) throws HeadlessException 
	{
		super(owner);
		initialise();
	}

	public BtDmJDialog(Dialog owner, boolean modal) throws HeadlessException 
	{
		super(owner, modal);
		initialise();
	}

	public BtDmJDialog(Frame owner) throws HeadlessException 
	{
		super(owner);
		initialise();
	}

	public BtDmJDialog(Frame owner, boolean modal) throws HeadlessException 
	{
		super(owner, modal);
		initialise();
	}

	public BtDmJDialog(Dialog owner, String title) throws HeadlessException 
	{
		super(owner, title);
		initialise();
	}

	public BtDmJDialog(Dialog owner, String title, boolean modal) throws HeadlessException
	{
		super(owner, title, modal);
		initialise();
	}

	public BtDmJDialog(Frame owner, String title) throws HeadlessException 
	{
		super(owner, title);
		initialise();
	}

	public BtDmJDialog(Frame owner, String title, boolean modal) throws HeadlessException 
	{
		super(owner, title, modal);
		initialise();
	}

	public BtDmJDialog(Dialog owner, String title, boolean modal,GraphicsConfiguration gc) throws HeadlessException 
	{
		super(owner, title, modal,gc);
		initialise();
	}

	public BtDmJDialog(Frame owner, String title, boolean modal,GraphicsConfiguration gc) 
	{
		super(owner, title, modal,gc);
		initialise();
	}


	/**
	 * A subclass that overrides this has its code run from every constructor above, after the
	 * superclass constructor has finished.
	 */
	public void initialise()
	{
		super.initialise();
	}			
}
