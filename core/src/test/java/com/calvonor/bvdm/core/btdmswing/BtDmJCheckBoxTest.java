package com.calvonor.bvdm.core.btdmswing;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Cancel on a check box that was built checked.
 */
public class BtDmJCheckBoxTest {

	@Test
	public void cancelBringsBackTheSelectionTheBoxWasBuiltWith() {
		BtDmJCheckBox box = new BtDmJCheckBox("Enable", true);
		box.doClick();
		box.restoreData();
		assertTrue(box.isSelected());
	}
}
