package com.calvonor.bvdm.core.interfaces;

/**
 * Specifies an Interface having methods defined to set and retrieve the value
 * to be restored upon pressing the CANCEL button, together with the
 * associated message type.
 */

public interface BtDmCancelBufferInterface
{
	/**
	 * Returns the value that is to be used upon Cancel of the cell editor.
	 */
	public String getStoredCancelValue();

	/**
	 * Sets the value to be used upon Cancel of the cell editor.
	 */
	public void setStoredCancelValue(String buffer);

	/**
	 * Returns as integer the message type.
	 * 
	 * @return int messageType
	 */
	public int getMessageType();

	/**
	 * Sets the associated message type.
	 * 
	 * @param msgType the message type
	 */
	public void setMessageType(int msgType);
}
