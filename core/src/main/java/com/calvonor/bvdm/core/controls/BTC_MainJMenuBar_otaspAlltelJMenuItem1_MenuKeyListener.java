/*
 * Hands key presses on otaspAlltelJMenuItem1 to BTC_MainJMenuBar; the typed and released callbacks
 * do nothing, so every forwarded event is a press.
 */
package com.calvonor.bvdm.core.controls;

import javax.swing.event.MenuKeyEvent;
import javax.swing.event.MenuKeyListener;

/**
 * Listeners for otaspAlltelJMenuItem1
 * 
 */
class BTC_MainJMenuBar_otaspAlltelJMenuItem1_MenuKeyListener implements MenuKeyListener {
	private BTC_MainJMenuBar adaptee;

	BTC_MainJMenuBar_otaspAlltelJMenuItem1_MenuKeyListener(BTC_MainJMenuBar adaptee) {
		this.adaptee = adaptee;
	}

	public void menuKeyTyped(MenuKeyEvent e) {
	}

	public void menuKeyPressed(MenuKeyEvent e) {
		adaptee.otaspAlltelJMenuItem1_menuKeyPressed(e);
	}

	public void menuKeyReleased(MenuKeyEvent e) {
	}
}
