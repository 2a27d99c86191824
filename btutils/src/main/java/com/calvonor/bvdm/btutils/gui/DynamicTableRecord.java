/*
 * One table row, which returns the value to show for a zero-based column index.
 */
package com.calvonor.bvdm.btutils.gui;

public interface DynamicTableRecord {
	public Object getColumn(int column);
}
