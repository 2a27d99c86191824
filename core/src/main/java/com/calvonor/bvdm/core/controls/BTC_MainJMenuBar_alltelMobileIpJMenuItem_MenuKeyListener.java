/*
 * Hands key presses on one item of the main menu bar to the bar's own handler for that item.
 */
package com.calvonor.bvdm.core.controls;

import javax.swing.event.MenuKeyEvent;
import javax.swing.event.MenuKeyListener;

class BTC_MainJMenuBar_alltelMobileIpJMenuItem_MenuKeyListener implements MenuKeyListener {
	private BTC_MainJMenuBar adaptee;

	BTC_MainJMenuBar_alltelMobileIpJMenuItem_MenuKeyListener(BTC_MainJMenuBar adaptee) {
		this.adaptee = adaptee;
	}

	/**
	 * Typed and released keys are left empty, so only the press is forwarded.
	 */
	public void menuKeyTyped(MenuKeyEvent e) {
	}

	public void menuKeyPressed(MenuKeyEvent e) {
		adaptee.alltelMobileIpJMenuItem_menuKeyPressed(e);
	}

	public void menuKeyReleased(MenuKeyEvent e) {
	}
}
