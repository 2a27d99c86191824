package com.calvonor.bvdm.core.interfaces;

/**
 * Lets a warning dialog store and report which button was clicked.
 */
public interface BTC_WarningDialogInterface
{

	/**
	 * Set the value to be returned from the dialog indicating which button was
	 * clicked.
	 * 
	 * @param value
	 *            the value of the clicked button
	 */
	public void setWarningReturn(int value);

	/**
	 * Return the value received or retained from the dialog indicating which
	 * button was clicked.
	 * 
	 * @return value - the value of the clicked button
	 */
	public int getWarningReturn();

}
