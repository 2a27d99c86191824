/*
 * Wraps the raw JList type so data arrays, vectors or a model reach JList unchanged; initialise
 * then only marks the list opaque, leaving size and background to JList.
 */
package com.calvonor.bvdm.swing;

import java.util.Vector;

import javax.swing.JList;
import javax.swing.ListModel;

public class BtJList extends JList {
	private static final long serialVersionUID = -9116998369414825424L;

	// Constructors
	public BtJList() {
		super();
		initialise();
	}

	public BtJList(final Object[] listData) {
		super(listData);
		initialise();
	}

	public BtJList(final Vector<?> listData) {
		super(listData);
		initialise();
	}

	public BtJList(final ListModel dataModel) {
		super(dataModel);
		initialise();
	}

	// Methods
	public void initialise() {
		this.setOpaque(true);
	}
}
