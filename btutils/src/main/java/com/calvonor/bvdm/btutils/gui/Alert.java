/*
 * Shows modal Swing dialogs with a single OK button for warnings and errors; the one-argument
 * forms pass a null parent, so JOptionPane uses its default frame.
 */
package com.calvonor.bvdm.btutils.gui;

import java.awt.Component;

import javax.swing.JOptionPane;

public class Alert {
	private static final String[] warnOptions = { "OK" };
	private static final String[] errOptions = { "OK" };
	
	public static int warning(String msg) {
		return warning(null, msg);
	}
	
	public static int warning(Component parent, String msg) {
		// Because a custom options array is given, the option-type constant does not shape the
		// buttons; the result is 0 for OK or JOptionPane.CLOSED_OPTION if the dialog is closed.
		return JOptionPane.showOptionDialog(parent, msg,
				"Warning!", JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.WARNING_MESSAGE, null, warnOptions,
				warnOptions[0]);
	}
	
	public static int error(String msg) {
		return error(null, msg);
	}
	
	public static int error(Component parent, String msg) {
		return JOptionPane.showOptionDialog(parent, msg, "Error!",
				JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE,
				null, errOptions, errOptions[0]);
	}
}
