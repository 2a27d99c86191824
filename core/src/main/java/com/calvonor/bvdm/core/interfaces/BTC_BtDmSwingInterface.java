package com.calvonor.bvdm.core.interfaces;

/**
 * Provides a method signature to determine whether or not a modeless action
 * has modified the fields that it manages. If so a reload is necessary when
 * the user switches to that tab.
 * 
 * <p>
 * The setModified and isModified are the two methods that enable this
 * information to be communicated.
 * */
public interface BTC_BtDmSwingInterface
{
	/**
	 * Sets/clears the modified flag. If the modified field is true then a reload of the fields is required.
	 */
	public void setModified(boolean modified);

	/**
	 * isModified returns a boolean to indicate whether an action item has been
	 * modified.
	 */
	public boolean isModified();
}
