package com.calvonor.bvdm.core.interfaces;

/**
 * Contains the method signatures to store and return an integer indicating
 * the message type associated with a cell.
 */
public interface BtDmQuickSubmitInterface
{
	/**
	 * Sets the message type associated with this cell.
	 * */
	public void setAssociatedMessageType(int msgType);

	/**
	 * Gets the message type associated with this cell as integer
	 * */
	public int getAssociatedMessageType();
}
