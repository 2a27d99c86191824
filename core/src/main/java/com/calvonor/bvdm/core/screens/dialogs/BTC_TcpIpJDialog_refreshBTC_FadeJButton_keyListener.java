/*
 * Forwards key presses on the Refresh button to the dialog's refreshBTC_FadeJButton_keyPressed,
 * which refreshes on Enter; typed and released keys are ignored.
 */
package com.calvonor.bvdm.core.screens.dialogs;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class BTC_TcpIpJDialog_refreshBTC_FadeJButton_keyListener implements KeyListener
{
	private BTC_TcpIpJDialog adaptee;
	BTC_TcpIpJDialog_refreshBTC_FadeJButton_keyListener(BTC_TcpIpJDialog inAdaptee)
	{
		adaptee = inAdaptee;
	}
	
	public void keyPressed(KeyEvent e) 
	{
		adaptee.refreshBTC_FadeJButton_keyPressed(e);
	}

	public void keyTyped(KeyEvent e) {}

	public void keyReleased(KeyEvent e) {}	
}
