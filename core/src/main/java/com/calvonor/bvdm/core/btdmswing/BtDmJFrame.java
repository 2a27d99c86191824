/*
 * Mirrors each frame constructor and then calls initialise, which only delegates to the
 * superclass; the no-argument and title constructors declare HeadlessException because frames need
 * a display.
 */
package com.calvonor.bvdm.core.btdmswing;

import com.calvonor.bvdm.swing.BtJFrame;

import java.awt.GraphicsConfiguration;
import java.awt.HeadlessException;

public class BtDmJFrame extends BtJFrame
{
	private static final long serialVersionUID = 1L;

	public BtDmJFrame() throws HeadlessException 
	{
		super();
		initialise();
	}

	public BtDmJFrame(GraphicsConfiguration gc) 
	{
		super(gc);
		initialise();
	}

	public BtDmJFrame(String title) throws HeadlessException 
	{
		super(title);
		initialise();
	}

	public BtDmJFrame(String title, GraphicsConfiguration gc) 
	{
		super(title, gc);
		initialise();
	}


	public void initialise()
	{
		super.initialise();
	}		
}
