package com.calvonor.bvdm.core.btdmswing;

import com.calvonor.bvdm.swing.BtJPanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.LayoutManager;

/**
 * This class extends BtJPanel for use with the object model.
 * 
 * @see com.calvonor.bvdm.swing.BtJPanel
 */
public class BtDmJPanel extends BtJPanel 
{
	// the following constant see documentation for javax.swing.JComponents
	private static final long serialVersionUID = 1L;

	/**
	 * Each constructor, including the layout and double-buffering forms, calls initialise() after
	 * the superclass constructor so the BtJPanel setup always runs.
	 */
	public BtDmJPanel() {
		super();
		initialise();
	}
	
	public BtDmJPanel(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
		initialise();
	}
	
	public BtDmJPanel(LayoutManager layout) {
		super(layout);
		initialise();
	}
	
	public BtDmJPanel(LayoutManager layout,
					  boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
		initialise();
	}

	public void initialise() {
		super.initialise();	// call the setups in super class	 	 
	}

	/**
	 * Blanks the text fields, puts the combo boxes back on their first item and clears the check
	 * boxes of the container, descending into the panels nested in it.
	 * @param inContainer the container whose fields are cleared
	 */
	protected void clearFields(Container inContainer) {
		int n = inContainer.getComponentCount();
		for (int i = 0; i < n; i++) {
			Component comp = inContainer.getComponent(i);
			if (comp instanceof BtDmJTextField) {
				((BtDmJTextField)comp).setText("");
			} else if (comp instanceof BtDmJComboBox) {
				((BtDmJComboBox)comp).setSelectedIndex(0, true);
			} else if (comp instanceof BtDmJCheckBox) {
				((BtDmJCheckBox)comp).setSelected(false);
			} else if (comp instanceof BtDmNumericFieldJTextField) {
				((BtDmNumericFieldJTextField)comp).setText("");
			} else if (comp instanceof Container) {
				clearFields((Container)comp);
			}
		}
	}
}
