/*
 * Forwards key presses on the modem reset menu item to BTC_MainJMenuBar; typed and released events
 * are ignored, so the handler runs on the press alone.
 */
package com.calvonor.bvdm.core.controls;

import javax.swing.event.MenuKeyEvent;
import javax.swing.event.MenuKeyListener;

/**
 * Handle key short cuts here
 * 
 */
class BTC_MainJMenuBar_modemResetJMenuItem_MenuKeyListener implements MenuKeyListener {
	private BTC_MainJMenuBar adaptee;

	BTC_MainJMenuBar_modemResetJMenuItem_MenuKeyListener(BTC_MainJMenuBar adaptee) {
		this.adaptee = adaptee;
	}

	public void menuKeyTyped(MenuKeyEvent e) {
	}

	public void menuKeyPressed(MenuKeyEvent e) {
		adaptee.modemResetJmenuItem_menuKeyPressed(e);
	}

	public void menuKeyReleased(MenuKeyEvent e) {
	}
}
