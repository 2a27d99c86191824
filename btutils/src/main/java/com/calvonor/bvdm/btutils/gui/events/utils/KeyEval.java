/*
 * Static predicates that classify a KeyEvent by its key code and modifier state.
 * isModifyingKeystroke combines them, treating cut, paste and delete as modifying and any other
 * key as modifying unless it is an arrow key or involves Ctrl or Alt. For KEY_TYPED events
 * getKeyCode returns VK_UNDEFINED, so the key-code tests only work on pressed or released events.
 */
package com.calvonor.bvdm.btutils.gui.events.utils;

import java.awt.event.KeyEvent;

/**
 * A class with static methods which allow us to quickly evaluate KeyEvent
 * parameters.
 */
public class KeyEval {
	
	/* Simple ones first */
	public static boolean isNav (KeyEvent e) {
		int c = e.getKeyCode();
		return (
				(c == KeyEvent.VK_UP) ||
				(c == KeyEvent.VK_DOWN) ||
				(c == KeyEvent.VK_LEFT) ||
				(c == KeyEvent.VK_RIGHT)
				);
	}
	
	/**
	 * True both while a modifier is held and when the key itself is Ctrl or Alt, so pressing bare
	 * Ctrl also matches.
	 */
	public static boolean isCtrlAlt (KeyEvent e) {
		return (
				e.isControlDown() ||
				(e.getKeyCode() == KeyEvent.VK_CONTROL) ||
				e.isAltDown() ||
				(e.getKeyCode() == KeyEvent.VK_ALT)
				);
	}
	
	public static boolean isPeriod (KeyEvent e) {
		int c = e.getKeyCode();
		return (c == KeyEvent.VK_PERIOD);
	}
	
	public static boolean isDel (KeyEvent e) {
		return (e.getKeyCode() == KeyEvent.VK_DELETE);
	}
	
	public static boolean isBackspace (KeyEvent e) {
		return (e.getKeyCode() == KeyEvent.VK_BACK_SPACE);
	}
	
	public static boolean isCut (KeyEvent e) {
		// Only the Control flag is tested, so Ctrl+Alt+X still counts as cut.
		return (e.isControlDown() && (e.getKeyCode() == KeyEvent.VK_X));
	}
	
	public static boolean isCopy (KeyEvent e) {
		return (e.isControlDown() && (e.getKeyCode() == KeyEvent.VK_C));
	}
	
	public static boolean isPaste (KeyEvent e) {
		return (e.isControlDown() && (e.getKeyCode() == KeyEvent.VK_V));
	}
	
	/* More complex... */
	public static boolean isNum (KeyEvent e) {
		// Matches only the main-row digits; numeric keypad keys have separate VK_NUMPAD codes and
		// return false.
		int c = e.getKeyCode();
		return (
				(c == KeyEvent.VK_0) ||
				(c == KeyEvent.VK_1) ||
				(c == KeyEvent.VK_2) ||
				(c == KeyEvent.VK_3) ||
				(c == KeyEvent.VK_4) ||
				(c == KeyEvent.VK_5) ||
				(c == KeyEvent.VK_6) ||
				(c == KeyEvent.VK_7) ||
				(c == KeyEvent.VK_8) ||
				(c == KeyEvent.VK_9)
				);
	}
	
	/* And then we combine the various Key event constraints we may find
	 * useful.
	 */
	public static boolean isDeletingKeystroke (KeyEvent e) {
		return (isDel(e) || isBackspace(e));
	}
	
	public static boolean isModifyingKeystroke (KeyEvent e) {
		// Cut and paste are checked before the Ctrl/Alt exclusion; otherwise Ctrl+V would be
		// rejected. For example, Ctrl+V gives true, Ctrl+C gives false, plain A gives true and the
		// Up arrow gives false.
		return (isCut(e) || isPaste(e) || isDeletingKeystroke(e) || (!isNav(e) && !isCtrlAlt(e)));
	}

}
