/*
 * A numeric text field with a one-value transaction buffer: commit saves the current text and
 * rollback sets it back. It also stores an associated message type and a modified flag for the
 * quick-submit interfaces. The constructor sets a fixed size and makes the field opaque.
 */
package com.calvonor.bvdm.core.btdmswing;

import com.calvonor.bvdm.btutils.behavior.AtomicTransaction;
import com.calvonor.bvdm.components.NumericFieldJTextField;
import com.calvonor.bvdm.core.interfaces.BTC_BtDmSwingInterface;
import com.calvonor.bvdm.core.interfaces.BtDmQuickSubmitInterface;
import com.calvonor.bvdm.swing.BtValues;

public class BtDmNumericFieldJTextField
		extends NumericFieldJTextField
		implements BTC_BtDmSwingInterface, BtDmQuickSubmitInterface, AtomicTransaction
{
	private static final long serialVersionUID = 1L;

	private int				assocMsgType = 0;
	/**
	 * Starts empty, so a rollback before any commit clears the field.
	 */
	private String			buffer 		 = new String("");

	public boolean modified;    // state of object

	public BtDmNumericFieldJTextField(int inWidth)
	{
		super(inWidth);

		// set widget appearance
		this.setSize(BtValues.getJTextFieldDimension());
		this.setOpaque(true);
	}

	@Override
	public void setModified(boolean inModified)
	{
		modified=inModified;
	}

	@Override
	public boolean isModified()
	{
		return(modified);
	}

	// stores the current text so it can be restored by rollback()
	public void commit()
	{
		buffer = this.getText();
	}

	public void rollback()
	{
		// Calls the inherited setText; this class does not override it.
		setText(buffer);
	}

	public void setAssociatedMessageType(int msgType)
	{
		this.assocMsgType = msgType;
	}

	public int getAssociatedMessageType()
	{
		return this.assocMsgType;
	}

}
