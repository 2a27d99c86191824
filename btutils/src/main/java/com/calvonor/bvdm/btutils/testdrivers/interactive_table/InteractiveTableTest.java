/*
 * Builds three sample rows and a three-column DynamicTable, shows the table in a scrolling window,
 * then feeds it rows once the window is visible. The try block is needed because setting the look
 * and feel throws checked exceptions; any failure is only printed.
 */
package com.calvonor.bvdm.btutils.testdrivers.interactive_table;

import com.calvonor.bvdm.btutils.gui.DynamicTable;

import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

public class InteractiveTableTest 
{
    public static void main(String[] args) 
    {
        try 
        {
    		DynamicTableTestRecord myString1 = new DynamicTableTestRecord("Some", "Strings", "Here");
    		DynamicTableTestRecord myString2 = new DynamicTableTestRecord("More", "Strings", "Here2");
    		DynamicTableTestRecord myString3 = new DynamicTableTestRecord("Another", "Line", "Ostringz");
    		
    		DynamicTable table = new DynamicTable(DynamicTableTestRecord.COLUMN_COUNT, DynamicTableTestRecord.COLUMN_NAMES);
            JScrollPane scroller = new JScrollPane(table);
            // Asks for a 500 by 300 pixel viewport before pack() sizes the frame from preferred
            // sizes.
            table.setPreferredScrollableViewportSize(new Dimension(500, 300));

            UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
            JFrame frame = new JFrame("Test Driver - Generic Interactive Table");
            // Closing the window ends the whole JVM, not just the frame.
            frame.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent evt) {
                    System.exit(0);
                }
            });
            frame.getContentPane().add(scroller);
            frame.pack();
            frame.setVisible(true);
        	
    		// Ten passes of four adds give 40 rows; the same record objects are added repeatedly,
    		// with myString1 twice per pass.
    		for (int i=0;i<10;i++)
    		{
	    		table.addRecord(myString1);
	    		table.addRecord(myString2);
	    		table.addRecord(myString1);
	    		table.addRecord(myString3);    			
    		}
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
        }
    }
}
