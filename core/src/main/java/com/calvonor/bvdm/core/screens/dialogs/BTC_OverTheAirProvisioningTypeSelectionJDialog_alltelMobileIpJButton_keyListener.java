/*
 * Relays each key-pressed event to the owning BTC_OverTheAirProvisioningTypeSelectionJDialog's
 * alltelMobileIpJButton_keyPressed handler; key-released and key-typed events are accepted and
 * ignored, so only presses reach the dialog.
 */
package com.calvonor.bvdm.core.screens.dialogs;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class BTC_OverTheAirProvisioningTypeSelectionJDialog_alltelMobileIpJButton_keyListener implements KeyListener
{
	private BTC_OverTheAirProvisioningTypeSelectionJDialog adaptee;
	BTC_OverTheAirProvisioningTypeSelectionJDialog_alltelMobileIpJButton_keyListener(BTC_OverTheAirProvisioningTypeSelectionJDialog adaptee)
	{
	    this.adaptee = adaptee;
	}
	public void keyPressed(KeyEvent e)
	{
	    adaptee.alltelMobileIpJButton_keyPressed(e);
	}
	public void keyReleased(KeyEvent e)
	{
	}
	public void keyTyped(KeyEvent e)
	{
	}
}
