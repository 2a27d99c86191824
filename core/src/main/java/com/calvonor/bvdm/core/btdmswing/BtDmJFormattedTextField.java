/*
 * Wraps a formatted text field so its text can be put back on cancel. Every setText call records
 * the new text as the cancel value, and restoreData writes it back through setText. The modified
 * flag and the two message type numbers are only stored for callers to read back.
 */
package com.calvonor.bvdm.core.btdmswing;

import com.calvonor.bvdm.core.interfaces.BTC_BtDmSwingInterface;
import com.calvonor.bvdm.core.interfaces.BtDmCancelBufferInterface;
import com.calvonor.bvdm.core.interfaces.BtDmQuickSubmitInterface;
import com.calvonor.bvdm.swing.BtJFormattedTextField;

import java.text.Format;

import javax.swing.JFormattedTextField;

public class BtDmJFormattedTextField extends BtJFormattedTextField implements BTC_BtDmSwingInterface, BtDmCancelBufferInterface, BtDmQuickSubmitInterface 
{
	private static final long serialVersionUID = 1L;

	
	/**
	 * Its initialiser runs after the superclass constructor, so it starts empty even when the
	 * field was built with a value. Calling restoreData before any setText therefore clears the
	 * shown text.
	 */
	private String  storedCancelValue  	 = "";
	private int 	associatedMessageType= 0;
	private int		messageType			 = 0;
	public boolean	modified 			 = false;   
	

	// Constructor only. No xml lookup.
	public BtDmJFormattedTextField()
	{
		super();
		initialise();
	}

	// Constructor only. No xml lookup.
	public BtDmJFormattedTextField(Object value)
	{
		super(value);
		initialise();
	}

	// Constructor only. No xml lookup.
	public BtDmJFormattedTextField(Format format)
	{
		super(format);
		initialise();
	}

	// Constructor only. No xml lookup.
	public BtDmJFormattedTextField(JFormattedTextField.AbstractFormatter formatter)
	{
		super(formatter);
		initialise();
	}

	// Constructor only. No xml lookup.
	public BtDmJFormattedTextField(JFormattedTextField.AbstractFormatterFactory factory)
	{
		super(factory);
		initialise();
	}

	// Constructor only. No xml lookup.
	public BtDmJFormattedTextField(	JFormattedTextField.AbstractFormatterFactory factory, Object currentValue)
	{
		super(factory, currentValue);
		initialise();
	}

	public void initialise()
	{
		super.initialise();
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
		setText(getStoredCancelValue());
	}
	
	public String getStoredCancelValue()
	{
		return storedCancelValue;
	}

	public void setStoredCancelValue(String bufferedValue)
	{
		storedCancelValue = bufferedValue;
	}
	
	public void setText(String inText)
	{
		super.setText(inText);
		// Recording after the text is set means restoreData, which calls this method, stores the
		// same value again and leaves the cancel value unchanged.
		setStoredCancelValue(inText);
	}

	public int getMessageType()
	{
		return messageType;
	}

	public void setMessageType(int inMessageType)
	{
		messageType = inMessageType;
	}	
	
	public void setAssociatedMessageType(int inMessageAbsoluteType)
	{
		associatedMessageType = inMessageAbsoluteType;
	}
	
	public int getAssociatedMessageType()
	{
		return associatedMessageType;
	}	
	
}
