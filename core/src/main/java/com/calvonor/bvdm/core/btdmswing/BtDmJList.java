package com.calvonor.bvdm.core.btdmswing;

import com.calvonor.bvdm.core.interfaces.BTC_BtDmSwingInterface;
import com.calvonor.bvdm.swing.BtJList;

import java.util.Vector;

import javax.swing.ListModel;

/**
 * This class extends BtJList for use with the object model.
 * 
 * @see com.calvonor.bvdm.swing.BtJList
 */
public class BtDmJList extends BtJList implements BTC_BtDmSwingInterface
{
	// the following constant see documentation for javax.swing.JComponents
	private static final long serialVersionUID = 1L;

	/**
	 * Flag to show whether the data has been modified or not. It is set to
	 * false initially. Once a change of state occurs then it gets set to true. 
	 * When the data is saved/committed it is reset (using setModified).
	 */
	public boolean modified = false;

	/**
	 * Each constructor calls initialise() after the superclass constructor so the BtJList setup
	 * runs for every form.
	 */
	public BtDmJList() 
	{
		super();
		initialise();
	}

	public BtDmJList(ListModel dataModel) 
	{
		super(dataModel);
		initialise();
	}

	public BtDmJList(Object[] listData) 
	{
		super(listData);
		initialise();
	}

	public BtDmJList(Vector<?> listData) 
	{
		super(listData);
		initialise();
	}
		
	public void initialise() 
	{
		super.initialise();	// call the setups in super class	 	 
	}
	
	/**
	 * Nothing in this class sets the flag on list changes; callers mark and clear it here.
	 */
	public void setModified(boolean inModified)
	{
		modified = inModified;
	}
	
	public boolean isModified()
	{
		return modified;
	}
}
