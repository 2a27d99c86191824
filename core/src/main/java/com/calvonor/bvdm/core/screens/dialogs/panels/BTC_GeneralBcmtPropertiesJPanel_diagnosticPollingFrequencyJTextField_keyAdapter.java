/*
 * Forwards key releases from the polling-rate field to the owning settings panel, which checks and
 * clamps the typed value; other key callbacks keep KeyAdapter's empty defaults.
 */
package com.calvonor.bvdm.core.screens.dialogs.panels;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class BTC_GeneralBcmtPropertiesJPanel_diagnosticPollingFrequencyJTextField_keyAdapter extends KeyAdapter {
	private BTC_GeneralBcmtPropertiesJPanel adaptee;

	BTC_GeneralBcmtPropertiesJPanel_diagnosticPollingFrequencyJTextField_keyAdapter(BTC_GeneralBcmtPropertiesJPanel adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void keyReleased(KeyEvent keyEvent) {
		adaptee.diagnosticPollingFrequencyJTextField_keyReleased(keyEvent);
	}
}
