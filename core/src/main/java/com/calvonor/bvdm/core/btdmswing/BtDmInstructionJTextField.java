/*
 * A text field for an instruction value that remembers the last text set, so restoreData can
 * return to it; it also carries two independent integer message-type tags, both 0 until set.
 */
package com.calvonor.bvdm.core.btdmswing;

import com.calvonor.bvdm.components.BTC_InstructionJTextField;
import com.calvonor.bvdm.core.interfaces.BtDmCancelBufferInterface;
import com.calvonor.bvdm.core.interfaces.BtDmQuickSubmitInterface;

public class BtDmInstructionJTextField extends BTC_InstructionJTextField implements BtDmCancelBufferInterface, BtDmQuickSubmitInterface {
	private static final long serialVersionUID = 1L;
	
	private String storedCancelValue="";
	private int associatedMessageType=0;
	/** Instruction message type */
	private int messageType=0;
	
	public BtDmInstructionJTextField() {
		super();
	}

	public String getStoredCancelValue() {
		return storedCancelValue;
	}

	public void setStoredCancelValue(String bufferedValue) {
		this.storedCancelValue = bufferedValue;
	}
	/**
	 * Each call here also moves the cancel point to the new text, so restoreData returns to
	 * whatever was last set through this method.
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
	 * The text is reset first and the inherited refresh runs after, on the restored text; the
	 * cancel value stays the same because setText stores the value it already held.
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
