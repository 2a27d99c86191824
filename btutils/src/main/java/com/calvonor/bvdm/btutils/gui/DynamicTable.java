/*
 * A JTable bound to a DynamicTableModel, which it keeps in model_ so addRecord can forward new
 * rows. The model then fires an insert event, and that event makes the table show the row.
 * Constructors either build a model from column count, names and sizing, or take an existing one.
 */
package com.calvonor.bvdm.btutils.gui;

import java.util.Vector;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;

public class DynamicTable extends JTable {
	private static final long serialVersionUID = 4697088324603644562L;
	
	private DynamicTableModel model_ = null;
	
	public DynamicTable(int columnCount, String[] columnNames) {
		this(columnCount, columnNames, DynamicTableModel.DEFAULT_INIT_TABLE_SZ,
				DynamicTableModel.DEFAULT_TABLE_EXTENT);
	}
	
	public DynamicTable(int columnCount, String[] columnNames,
			int initialTableSize) {
		this(columnCount, columnNames, initialTableSize,
				DynamicTableModel.DEFAULT_TABLE_EXTENT);
	}
	
	public DynamicTable(int columnCount, String[] columnNames,
			int initialTableSize, int tableExtent) {
		// Passing nulls makes JTable install default models first; the next lines replace the
		// table model with the dynamic one.
		super(null, null, null);
		model_ = new DynamicTableModel(columnCount, columnNames,
				initialTableSize, tableExtent);
		setModel(model_);
	}
	
	public DynamicTable(DynamicTableModel tm) {
		this(tm, null, null);
	}
	
	public DynamicTable(DynamicTableModel tm, TableColumnModel cm) {
		this(tm, cm, null);
	}
	
	public DynamicTable(DynamicTableModel tm, TableColumnModel cm,
			ListSelectionModel sm) {
		super(tm, cm, sm);
		model_ = tm;
	}
	
	public DynamicTable(int columnCount, String[] columnNames, Vector<DynamicTableRecord> vrecs) {
		// The implicit super() runs first with a default model, which this setModel call then
		// replaces.
		setModel(new DynamicTableModel(columnCount, columnNames, vrecs));
	}
	
	/**
	 * This overloads rather than overrides JTable.setModel(TableModel), so a call made through a
	 * plain TableModel reference bypasses it and leaves model_ unchanged.
	 */
	public void setModel(DynamicTableModel model) {
		model_ = model;
		super.setModel(model_);
	}
	
	public void addRecord(DynamicTableRecord r) {
		model_.addRecord(r);
	}
}
