/*
 * A styled text pane with the same cancel buffer as the other text components. Each setText
 * records its argument, and restoreData sets the recorded value again. The message type fields and
 * the modified flag are stored for callers and are not read here.
 */
package com.calvonor.bvdm.core.btdmswing;

import com.calvonor.bvdm.core.interfaces.BTC_BtDmSwingInterface;
import com.calvonor.bvdm.core.interfaces.BtDmCancelBufferInterface;
import com.calvonor.bvdm.core.interfaces.BtDmQuickSubmitInterface;
import com.calvonor.bvdm.swing.BtJTextPane;

import javax.swing.text.StyledDocument;

public class BtDmJTextPane
		extends BtJTextPane
		implements BTC_BtDmSwingInterface, BtDmCancelBufferInterface, BtDmQuickSubmitInterface
{
	private static final long serialVersionUID = 1L;

	/** The value stored after a cancel or accept action */
	private String storedCancelValue = "";
	private int messageType = 0;
	private int associatedMessageType = 0;
	public boolean modified = false;							// state of object

	/**
	 * The superclass no-argument constructor runs implicitly before initialise.
	 */
	public BtDmJTextPane()
	{
		initialise();
	}
	
	/**
	 * @param doc
	 */
	public BtDmJTextPane(StyledDocument doc)
	{
		super(doc);
		initialise();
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
		this.modified=inModified;
	}

	public boolean isModified()
	{
		return(this.modified);
	}

	public void restoreData()
	{
		// Goes through the overridden setText, so the restored text is also recorded again as the
		// cancel value.
		this.setText(getStoredCancelValue());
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

	public int getMessageType()
	{
		return this.messageType;
	}

	public void setMessageType(int inMessageType)
	{
		this.messageType = inMessageType;
	}

	/* (non-Javadoc)
	 * @see javax.swing.text.JTextComponent#setText(java.lang.String)
	 */
	public void setText(String inText)
	{
		// The text is set before it is recorded. If super.setText throws, the old cancel value is
		// kept.
		super.setText(inText);
		this.setStoredCancelValue(inText);
	}

	/* (non-Javadoc)
	 * @see com.calvonor.bvdm.core.interfaces.BtDmQuickSubmitInterface#setAssociatedMessageType(int)
	 */
	public void setAssociatedMessageType(int inMessageAbsoluteType)
	{
		associatedMessageType = inMessageAbsoluteType;
	}

	/* (non-Javadoc)
	 * @see com.calvonor.bvdm.core.interfaces.BtDmQuickSubmitInterface#getAssociatedMessageType()
	 */
	public int getAssociatedMessageType()
	{
		return associatedMessageType;
	}

}
