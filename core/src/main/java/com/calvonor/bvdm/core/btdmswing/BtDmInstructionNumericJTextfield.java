package com.calvonor.bvdm.core.btdmswing;

import com.calvonor.bvdm.components.BTC_InstructionNumericJTextfield;
import com.calvonor.bvdm.core.interfaces.BtDmCancelBufferInterface;
import com.calvonor.bvdm.core.interfaces.BtDmQuickSubmitInterface;

/**
 * Numeric text field that remembers its last programmatically set text, so that an edit can be
 * cancelled back to it.
 */
public class BtDmInstructionNumericJTextfield extends BTC_InstructionNumericJTextfield implements BtDmCancelBufferInterface, BtDmQuickSubmitInterface{
	private static final long serialVersionUID = 1L;

	private String storedCancelValue="";
	/**
	 * This is independent of messageType. Both start at 0, and setting one leaves the other
	 * unchanged.
	 */
	private int associatedMessageType=0;
	/** Instruction message type */
	private int messageType=0;

	/**
	 * Creates the field with the given number of columns.
	 */
	public BtDmInstructionNumericJTextfield(int inColumns) {
		super(inColumns);
	}

	public String getStoredCancelValue() {
		return storedCancelValue;
	}

	public void setStoredCancelValue(String bufferedValue) {
		this.storedCancelValue = bufferedValue;
	}
	
	/**
	 * Any text set here replaces the cancel value. Keystrokes change the document directly and
	 * leave the restore point where it was.
	 */
	public void setText(String inText){
		super.setText(inText);
		setStoredCancelValue(inText);
	}
	
	/**
	 * This method returns the Instruction message type
	 * @return
	 * 		0 if none was set, otherwise the value set
	 */
	public int getMessageType() {
		return messageType;
	}

	/**
	 * This method sets the Instruction message type
	 * @param inMessageType
	 */
	public void setMessageType(int inMessageType) {
		this.messageType = inMessageType;
	}

	/**
	 * Restoring calls setText, so the cancel value is rewritten with the same text.
	 */
	public void restoreData() {
		setText(getStoredCancelValue());
		refreshComponentToInitialState();
	}

	@Override
	public void setAssociatedMessageType(int inMessageAbsoluteType) {
		this.associatedMessageType=inMessageAbsoluteType;
	}

	@Override
	public int getAssociatedMessageType() {
		return associatedMessageType;
	}

}
