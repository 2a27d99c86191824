/*
 * A table model whose rows are DynamicTableRecord objects held in a Vector, with the column count
 * and names fixed at construction. Each record supplies its own cell value for a column index.
 * addRecord appends a row and fires a row-inserted event so that attached tables refresh.
 */
package com.calvonor.bvdm.btutils.gui;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class DynamicTableModel extends AbstractTableModel {
	/**
	 * Initial Vector capacity and the amount it grows by each time it fills, e.g. from 200 to 400
	 * slots.
	 */
	public static final int DEFAULT_INIT_TABLE_SZ = 200;
	public static final int DEFAULT_TABLE_EXTENT = 200;
	
	private static final long serialVersionUID = 7082185957137212983L;

	private int columnCount_ = 0;
	private String[] columnNames_ = null;
	private Vector<DynamicTableRecord> tableData_ = null;
	
	public DynamicTableModel(int columnCount, String[] columnNames) {
		this(columnCount, columnNames, DEFAULT_INIT_TABLE_SZ, DEFAULT_TABLE_EXTENT);
	}
	
	public DynamicTableModel(int columnCount, String[] columnNames,
			int initialTableSize) {
		this(columnCount, columnNames, initialTableSize, DEFAULT_TABLE_EXTENT);
	}
	
	public DynamicTableModel(int columnCount, String[] columnNames,
			int initialTableSize, int tableExtent) {
		columnCount_ = columnCount;
		columnNames_ = columnNames;
		tableData_ = new Vector<DynamicTableRecord>(initialTableSize,
				tableExtent);
	}
	
	public DynamicTableModel(int columnCount, String[] columnNames,
			Vector<DynamicTableRecord> vrecs) {
		columnCount_ = columnCount;
		columnNames_ = columnNames;
		// The caller's Vector is used as the backing store itself, so rows it adds directly are
		// not announced to listeners.
		tableData_ = vrecs;
	}
	@Override
	public int getColumnCount() {
		return columnCount_;
	}

	@Override
	public String getColumnName(int column) {
		// columnNames must hold at least columnCount entries, or an index past its end throws.
		return columnNames_[column];
	}
	
	@Override
	public int getRowCount() {
		return tableData_.size();
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		DynamicTableRecord rec = tableData_.elementAt(rowIndex);
		return rec.getColumn(columnIndex);
	}
	
	public void addRecord(DynamicTableRecord r) {
		tableData_.add(r);
		// Reports only the new last row, e.g. after appending to a 3-row table the size is 4 and
		// the event covers row 3 to row 3.
		fireTableRowsInserted(tableData_.size()-1, tableData_.size()-1);
	}
}
