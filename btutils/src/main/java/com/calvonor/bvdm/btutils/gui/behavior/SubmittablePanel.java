/*
 * Contract for a panel whose edits can be submitted, cancelled or refreshed.
 */
package com.calvonor.bvdm.btutils.gui.behavior;

public interface SubmittablePanel {
	public void submit ();
	public void cancel ();
	public void refresh ();
}
