/*
 * Wraps the raw JComboBox type so each constructor passes items or a model straight through, then
 * applies a size from BtValues and opacity; the background is left as JComboBox set it.
 */
package com.calvonor.bvdm.swing;

import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

public class BtJComboBox extends JComboBox {
	private static final long serialVersionUID = 4811852164027682755L;

	// Constructors
	public BtJComboBox() {
		super();
		this.initialise();
	}

	public BtJComboBox(final Object[] items) {
		super(items);
		this.initialise();
	}

	public BtJComboBox(final Vector<?> items) {
		super(items);
		this.initialise();
	}

	public BtJComboBox(final ComboBoxModel aModel) {
		super(aModel);
		this.initialise();
	}

	// Methods
	public void initialise() {
		this.setSize(BtValues.getJComboBoxDimension());
		this.setOpaque(true);
	}
}
