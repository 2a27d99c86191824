/*
 * Forwards focus-gained events from the HA password field to the dialog's
 * haPasswordJTextField_focusGained, which selects all of the field's text; other focus events do
 * nothing.
 */
package com.calvonor.bvdm.core.screens.dialogs;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class BTC_ModemDataLinkJDialog_haPasswordJTextField_focusAdapter extends
		FocusAdapter {
	private BTC_ModemDataLinkJDialog adaptee;

	BTC_ModemDataLinkJDialog_haPasswordJTextField_focusAdapter(
			BTC_ModemDataLinkJDialog adaptee) {
		this.adaptee = adaptee;
	}

	public void focusGained(FocusEvent e) {
		adaptee.haPasswordJTextField_focusGained(e);
	}
}
