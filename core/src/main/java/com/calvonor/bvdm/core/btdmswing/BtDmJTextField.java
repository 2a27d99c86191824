/*
 * A text field that records every value set through setText as its cancel value, so that
 * restoreData can put back the last value set. The two-argument setText can skip that recording,
 * which is how text is changed without moving the restore point. The message types and modified
 * flag are plain storage for the interfaces, and isControlC is a small key-event test.
 */
package com.calvonor.bvdm.core.btdmswing;

import com.calvonor.bvdm.core.interfaces.BTC_BtDmSwingInterface;
import com.calvonor.bvdm.core.interfaces.BtDmCancelBufferInterface;
import com.calvonor.bvdm.core.interfaces.BtDmQuickSubmitInterface;
import com.calvonor.bvdm.swing.BtJTextField;

import java.awt.event.KeyEvent;

import javax.swing.text.Document;

public class BtDmJTextField
		extends BtJTextField
		implements	BTC_BtDmSwingInterface, BtDmCancelBufferInterface, BtDmQuickSubmitInterface
{

	private static final long serialVersionUID = 1L;

	/** The value stored after a cancel or accept action */
	private String storedCancelValue = "";

	private int messageType = 0;
	private int associatedMessageType = 0;
	public boolean modified = false;							// state of object

	public BtDmJTextField()
	{
		super();
		initialise();
	}

	public BtDmJTextField(int columns)
	{
		super(columns);
		initialise();
	}

	public BtDmJTextField(String text)
	{
		super(text);
		initialise();
	}

	public BtDmJTextField(String text, int columns)
	{
		super(text, columns);
		initialise();
	}

	public BtDmJTextField(Document doc, String text, int columns)
	{
		super(doc, text, columns);
		initialise();
	}
		
	/**
	 * Sets the text directly when ignoreOVerwrite is true, otherwise also stores it as the cancel value.
	 */
	public void setText(String inText, boolean ignoreOVerwrite)
	{
		// When this is true, the text changes but the cancel value stays, so a later restoreData
		// brings back the earlier value.
		if(ignoreOVerwrite == true)
		{
			super.setText(inText);
		}
		else
		{
			 // Uses the overridden setText below, which also records inText as the cancel value.
			 setText(inText);
		 }
	}
	

	/**
	 * Additional initialisation which occurs when the component is instantiated.
	 * 
	 */
	public void initialise()
	{
		super.initialise();
	}

	public void setModified(boolean inModified)
	{
		modified=inModified;
	}

	public boolean isModified()
	{
		return(modified);
	}

	public void setAssociatedMessageType(int inMessageAbsoluteType)
	{
		associatedMessageType = inMessageAbsoluteType;
	}

	public int getAssociatedMessageType()
	{
		return associatedMessageType;
	}

	public int getMessageType()
	{
		return this.messageType;
	}

	public void setMessageType(int inMessageType)
	{
		this.messageType = inMessageType;
	}


	// to help code readability
	public boolean isControlC(KeyEvent e)
	{
		boolean retVal = false;
		
		// Only the key code and the Ctrl modifier are checked, so Ctrl+Shift+C also returns true.
		if(e.getKeyCode() == KeyEvent.VK_C && e.isControlDown())
		{
			retVal = true;
		}
		return(retVal);
	}


	/* (non-Javadoc)
	 * @see com.calvonor.bvdm.core.interfaces.BtDmCancelBufferInterface#getStoredCancelValue()
	 */
	public String getStoredCancelValue()
	{
		return this.storedCancelValue;
	}

	/* (non-Javadoc)
	 * @see com.calvonor.bvdm.core.interfaces.BtDmCancelBufferInterface#setStoredCancelValue(java.lang.String)
	 */
	public void setStoredCancelValue(String bufferedValue)
	{
		this.storedCancelValue = bufferedValue;
	}

	public void restoreData()
	{
		// Puts back the last recorded value and records it again, leaving the cancel value
		// unchanged.
		this.setText(getStoredCancelValue());
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.text.JTextComponent#setText(java.lang.String)
	 */
	public void setText(String inText)
	{
		 // Displays the text first and then records the same string, so after this call getText
		 // and getStoredCancelValue agree.
		 super.setText(inText);
		 setStoredCancelValue(inText);
		 
	}

	
	
}
