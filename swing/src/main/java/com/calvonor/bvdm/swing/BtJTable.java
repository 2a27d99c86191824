/*
 * Wraps JTable so row and column counts, raw data with column names, or table, column and
 * selection models reach JTable unchanged. initialise then only marks the table opaque, leaving
 * size, background and models as the chosen JTable constructor set them.
 */
package com.calvonor.bvdm.swing;

import java.util.Vector;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class BtJTable extends JTable {
	private static final long serialVersionUID = -4282372828947064232L;

	// Constructors
	public BtJTable() {
		super();
		initialise();
	}

	/**
	 * JTable builds its own model for this count-based form, so 3 and 2 give a three-row,
	 * two-column table of empty cells.
	 */
	public BtJTable(final int numRows, final int numColumns) {
		super(numRows, numColumns);
		initialise();
	}

	public BtJTable(final TableModel dm) {
		super(dm);
		initialise();
	}

	public BtJTable(final Object[][] rowData, final Object[] columnNames) {
		super(rowData, columnNames);
		initialise();
	}

	public BtJTable(final Vector<?> rowData, final Vector<?> columnNames) {
		super(rowData, columnNames);
		initialise();
	}

	public BtJTable(final TableModel dm, final TableColumnModel cm) {
		super(dm, cm);
		initialise();
	}

	public BtJTable(final TableModel dm, final TableColumnModel cm,
			final ListSelectionModel sm) {
		super(dm, cm, sm);
		initialise();
	}

	// Methods
	public void initialise() {
		this.setOpaque(true);
	}
}
