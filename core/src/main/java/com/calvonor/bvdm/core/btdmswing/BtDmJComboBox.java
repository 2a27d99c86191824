/*
 * Wraps a combo box so a programmatic selection can be put back on cancel. The two-argument
 * setSelectedIndex and setSelectedItem select an entry and record both its item text and its
 * index, and restoreData selects the recorded item again. The modified flag and the message types
 * are only stored for callers to read back.
 */
package com.calvonor.bvdm.core.btdmswing;

import com.calvonor.bvdm.core.interfaces.BTC_BtDmSwingInterface;
import com.calvonor.bvdm.core.interfaces.BtDmQuickSubmitInterface;
import com.calvonor.bvdm.swing.BtJComboBox;

import java.util.Vector;

import javax.swing.ComboBoxModel;

public class BtDmJComboBox extends BtJComboBox implements BTC_BtDmSwingInterface, BtDmQuickSubmitInterface 
{
	private static final long serialVersionUID = 1L;

	public boolean	modified 					= false;   
	private int  	storedCancelIndexValue		= 0;
	private int 	associatedMessageType		= 0;
	
	private String 	storedCancelValue  			= "";
	private String 	messageType					= "";

	// Constructor only. No xml lookup.
	public BtDmJComboBox()
	{
		super();
		initialise();
	}

	// Constructor only. No xml lookup.
	public BtDmJComboBox(Object items[])
	{
		super(items);
		initialise();
	}

	// Constructor only. No xml lookup.
	public BtDmJComboBox(Vector<?> items)
	{
		// The raw cast passes the wildcard vector to the superclass constructor.
		super((Vector) items);
		initialise();
	}

	// Constructor only. No xml lookup.
	public BtDmJComboBox(ComboBoxModel aModel)
	{
		super(aModel);
		initialise();
	}

	public void initialise()
	{
		super.initialise();
	}		

	public String getMessageType()
	{
		return messageType;
	}

	public void setMessageType(String inMessageType)
	{
		messageType = inMessageType;
	}

	public void setModified(boolean inModified)
	{
		modified = inModified;
	}

	public boolean isModified()
	{
		return modified;
	}

	public void restoreData()
	{
		// Uses the one-argument setSelectedItem, so restoring does not rewrite the stored values;
		// the stored index is not consulted here.
		setSelectedItem(getStoredCancelValue());
	}

	public void setAssociatedMessageType(int inMessageAbsoluteType)
	{
		associatedMessageType = inMessageAbsoluteType;
	}

	public int getAssociatedMessageType()
	{
		return associatedMessageType;
	}

	/**
	 * Selects the index and records it, with its item, as the value restored on cancel.
	 */
	public void setSelectedIndex(int inIndex, boolean ignoreOverwrite)
	{
		super.setSelectedIndex(inIndex);
		setStoredCancelIndexValue(inIndex);	
		// String concatenation turns a null item into the text "null".
		setStoredCancelValue(""+getItemAt(inIndex));
	}

	/**
	 * Selects the item and records it, with its index, as the value restored on cancel.
	 */
	public void setSelectedItem(Object inObject, boolean ignoreOverwrite)
	{
		super.setSelectedItem(inObject);		
		// The cast requires a String argument; anything else throws ClassCastException before the
		// index is recorded.
		setStoredCancelValue((String)inObject);
		int n = getItemCount();
		// Records the first item equal to the argument, so items a, b, a with argument a give
		// index 0. With no match, the previously stored index is left as it was.
		for (int i = 0 ; i < n ; i++)
		{
			if (( (String)getItemAt(i) ).equals((String)inObject))
			{
				setStoredCancelIndexValue(i);
				break;
			}
		}
	}

	public String getStoredCancelValue()
	{
		return storedCancelValue;
	}

	public void setStoredCancelValue(String bufferedValue)
	{
		storedCancelValue = bufferedValue;
	}	

	public int getStoredCancelIndexValue()
	{
		return storedCancelIndexValue;
	}

	public void setStoredCancelIndexValue(int bufferedValue)
	{
		storedCancelIndexValue = bufferedValue;
	}			
}
