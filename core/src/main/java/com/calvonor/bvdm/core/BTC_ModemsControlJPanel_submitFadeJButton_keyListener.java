/*
 * Forwards key presses to the panel's submitFadeJButton_keyPressed; typed and released keys are
 * accepted but ignored by the empty methods.
 */
package com.calvonor.bvdm.core;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class BTC_ModemsControlJPanel_submitFadeJButton_keyListener implements KeyListener {
	private BTC_ModemsControlJPanel adaptee;
	BTC_ModemsControlJPanel_submitFadeJButton_keyListener(BTC_ModemsControlJPanel adaptee) {
	    this.adaptee = adaptee;
	}
	public void keyPressed(KeyEvent e) {
	    adaptee.submitFadeJButton_keyPressed(e);
	}
	public void keyTyped(KeyEvent e) {}
	public void keyReleased(KeyEvent e) {}	
}
