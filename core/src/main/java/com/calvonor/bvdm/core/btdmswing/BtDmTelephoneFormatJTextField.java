/*
 * A masked telephone text field that records each value set through setText as its cancel value,
 * so that restoreData can set it again. The constructor fixes the mask, and the message type
 * fields are stored for callers.
 */
package com.calvonor.bvdm.core.btdmswing;

import com.calvonor.bvdm.components.TelephoneFormatJTextField;
import com.calvonor.bvdm.core.interfaces.BtDmCancelBufferInterface;
import com.calvonor.bvdm.core.interfaces.BtDmQuickSubmitInterface;

import java.text.ParseException;

import javax.swing.text.MaskFormatter;

/**
 *	Convenience class for TelephoneFormatJTextField with a cancel buffer
 */

public class BtDmTelephoneFormatJTextField
		extends TelephoneFormatJTextField
		implements BtDmCancelBufferInterface, BtDmQuickSubmitInterface
{
	private static final long serialVersionUID = 1L;

	/** The value stored after a cancel or accept action */
	private String storedCancelValue;
	private int associatedMessageType;
	private int messageType;

	public BtDmTelephoneFormatJTextField() throws ParseException
	{
		// In MaskFormatter, each # accepts one digit and the other characters are literals. The
		// field therefore takes ten digits in the layout (###) ###-####. The MaskFormatter
		// constructor can throw ParseException, which is why this constructor declares it.
		super(new MaskFormatter("(###) ###-####"));
		// These are set after super returns, so any value recorded by a setText call during
		// superclass construction is replaced with "".
		this.storedCancelValue = "";
		this.associatedMessageType = 0;
		this.messageType = 0;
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

	public void setText(String inText)
	{
		super.setText(inText);
		// Records inText as given, whether or not the mask accepted it for display.
		this.setStoredCancelValue(inText);
	}

	public int getMessageType()
	{
		return this.messageType;
	}

	public void setMessageType(int inMessageType)
	{
		this.messageType = inMessageType;
	}

	public void restoreData()
	{
		// Goes through setText, so the restored value is recorded again as the cancel value.
		this.setText(getStoredCancelValue());
	}

	/* (non-Javadoc)
	 * @see com.calvonor.bvdm.core.interfaces.BtDmQuickSubmitInterface#setAssociatedMessageType(int)
	 */
	public void setAssociatedMessageType(int inMessageAbsoluteType)
	{
		this.associatedMessageType = inMessageAbsoluteType;
	}

	/* (non-Javadoc)
	 * @see com.calvonor.bvdm.core.interfaces.BtDmQuickSubmitInterface#getAssociatedMessageType()
	 */
	public int getAssociatedMessageType()
	{
		return associatedMessageType;
	}

}
