/*
 * Holds a fixed three-string row for the table driver, along with the column count and header
 * names the table is built from.
 */
package com.calvonor.bvdm.btutils.testdrivers.interactive_table;

import com.calvonor.bvdm.btutils.gui.DynamicTableRecord;

import java.util.Vector;

public class DynamicTableTestRecord 
    implements DynamicTableRecord
{
	public static final int COLUMN_COUNT = 3;
	public static final String[] COLUMN_NAMES = { "First", "SECOND!", "ThIrD?" };

	Vector<String> vectorOfStrings = new Vector<String> (COLUMN_COUNT);
	
	public DynamicTableTestRecord(String str1, String str2, String str3)
	{
		vectorOfStrings.add(str1);
		vectorOfStrings.add(str2);
		vectorOfStrings.add(str3);
	}

	/**
	 * Indexes 0 to 2 return the constructor arguments in order; any other index makes
	 * Vector.elementAt throw.
	 */
	public Object getColumn(int columnIndex) { return vectorOfStrings.elementAt(columnIndex); }
}
