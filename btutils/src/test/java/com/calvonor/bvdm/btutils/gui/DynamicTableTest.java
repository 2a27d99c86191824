/*
 * Builds a table with the test record's columns, adds twenty records in alternating pairs, then
 * checks the row count, a column name and one cell.
 */
package com.calvonor.bvdm.btutils.gui;

import static org.junit.Assert.assertEquals;

import com.calvonor.bvdm.btutils.testdrivers.interactive_table.DynamicTableTestRecord;

import org.junit.Test;

/**
 * The interactive table test program's table: records added after creation become rows.
 */
public class DynamicTableTest
{
	@Test
	public void addedRecordsBecomeRows()
	{
		DynamicTable table = new DynamicTable(DynamicTableTestRecord.COLUMN_COUNT, DynamicTableTestRecord.COLUMN_NAMES);
		for (int i = 0; i < 10; i++)
		{
			table.addRecord(new DynamicTableTestRecord("Some", "Strings", "Here"));
			table.addRecord(new DynamicTableTestRecord("Another", "Line", "Ostringz"));
		}
		assertEquals(20, table.getRowCount());
		assertEquals(DynamicTableTestRecord.COLUMN_NAMES[2], table.getColumnName(2));
		// Rows are appended from index 0, so row 19 is the last "Another" record; its column 1
		// holds "Line".
		assertEquals("Line", table.getValueAt(19, 1));
	}
}
