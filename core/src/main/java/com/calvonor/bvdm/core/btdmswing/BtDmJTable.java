/*
 * A table that carries a modified flag for the BTC_BtDmSwingInterface contract; its constructors
 * mirror the superclass ones and then call initialise, which only runs the superclass initialise.
 */
package com.calvonor.bvdm.core.btdmswing;

import com.calvonor.bvdm.core.interfaces.BTC_BtDmSwingInterface;
import com.calvonor.bvdm.swing.BtJTable;

import java.util.Vector;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class BtDmJTable extends BtJTable implements BTC_BtDmSwingInterface {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Public, so code can read or write the flag directly as well as through setModified and
	 * isModified; this class never changes it itself.
	 */
	public boolean modified = false;
	
	public BtDmJTable() {
		super();
		initialise();
	}
	
	public BtDmJTable(int numRows, int numColumns) {
		super(numRows, numColumns);
		initialise();
	}
	
	public BtDmJTable(TableModel dm) {
		super(dm);
		initialise();
	}
	
	public BtDmJTable(Object[][] rowData, Object[] columnNames) {
		super(rowData, columnNames);
		initialise();
	}
	
	public BtDmJTable(Vector<?> rowData, Vector<?> columnNames) {
		// Raw casts let the wildcard-typed vectors fit the superclass constructor's parameter
		// types, at the cost of an unchecked conversion.
		super((Vector) rowData, (Vector) columnNames);
		initialise();
	}
	
	public BtDmJTable(TableModel dm, TableColumnModel cm) {
		super(dm, cm);
		initialise();
	}
	
	public BtDmJTable(TableModel dm, TableColumnModel cm, ListSelectionModel sm) {
		super(dm, cm, sm);
		initialise();
	}
	
	public void initialise() {
		
		super.initialise();
	}
	
	public void setModified(boolean inModified) {
		this.modified = inModified;
	}

	public boolean isModified() {
		return this.modified;
	}
}
