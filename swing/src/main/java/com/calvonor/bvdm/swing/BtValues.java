/*
 * Holds the look-and-feel values the Bt* Swing subclasses read while they set themselves up, such
 * as the shared background colour, a 12-point plain Dialog font and a default size for each
 * component kind. Every value is a static field, and a getter hands back that field's own object,
 * so there is one instance per value for the whole program. The toggle button and toolbar classes
 * read the colour and toggle-button size in their initialise methods, and the text pane reads the
 * font there. Values are therefore taken at construction time, and later changes reach only
 * components built afterwards.
 */
package com.calvonor.bvdm.swing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

/**
 * This abstract class is for the provision of a location for any value to be stored for use by descendents of class BtJ* Any changes here are immediately accessible in all descendent classes of these Bt classes.
 */
public abstract class BtValues {

	/**
	 * Panels, frames and dialogs all default to 400 by 300.
	 */
	private static final int DEFAULT_PANEL_WIDTH = 400;
	private static final int DEFAULT_PANEL_HEIGHT = 300;
	private static final int DEFAULT_FRAME_WIDTH = 400;
	private static final int DEFAULT_FRAME_HEIGHT = 300;
	private static final int DEFAULT_DIALOG_WIDTH = 400;
	private static final int DEFAULT_DIALOG_HEIGHT = 300;
	/**
	 * Shared 90 by 20 size behind the ten small-component dimensions below.
	 */
	private static final int DEFAULT_WIDTH = 90;
	private static final int DEFAULT_HEIGHT = 20;
	/**
	 * Editor and scroll panes get a larger 120 by 80 default.
	 */
	private static final int DEFAULT_JEDITOR_WIDTH = 120;
	private static final int DEFAULT_JEDITOR_HEIGHT = 80;
	private static final int DEFAULT_JSCROLLPANE_WIDTH = 120;
	private static final int DEFAULT_JSCROLLPANE_HEIGHT = 80;

	/**
	 * The colour that initialise in BtJToggleButton and BtJToolBar applies as their background.
	 */
	private static Color BACKGROUND = new Color(236, 233, 216);

	// Define the standard (default) sizing for components for specific component types unless overridden in the BtJ* class panel/frame/dialog
	private static Dimension JDIALOG_DIMENSION = new Dimension(DEFAULT_DIALOG_WIDTH, DEFAULT_DIALOG_HEIGHT);
	private static Dimension JFRAME_DIMENSION = new Dimension(DEFAULT_FRAME_WIDTH, DEFAULT_FRAME_HEIGHT);
	private static Dimension JPANEL_DIMENSION = new Dimension(DEFAULT_PANEL_WIDTH, DEFAULT_PANEL_HEIGHT);

	private static Dimension JEDITORPANE_DIMENSION = new Dimension(DEFAULT_JEDITOR_WIDTH, DEFAULT_JEDITOR_HEIGHT);
	private static Dimension JSCROLLPANE_DIMENSION = new Dimension(DEFAULT_JSCROLLPANE_WIDTH, DEFAULT_JSCROLLPANE_HEIGHT);

	/**
	 * Each of these ten is its own Dimension object, so resizing one, say the button size, leaves
	 * the other nine at 90 by 20.
	 */
	private static Dimension BUTTON_DIMENSION = new Dimension(DEFAULT_WIDTH, DEFAULT_HEIGHT);
	private static Dimension JCHECKBOX_DIMENSION = new Dimension(DEFAULT_WIDTH, DEFAULT_HEIGHT);
	private static Dimension JCOMBOBOX_DIMENSION = new Dimension(DEFAULT_WIDTH, DEFAULT_HEIGHT);
	private static Dimension JFORMATTEDTEXTFIELD_DIMENSION = new Dimension(DEFAULT_WIDTH, DEFAULT_HEIGHT);
	private static Dimension JTEXTFIELD_DIMENSION = new Dimension(DEFAULT_WIDTH, DEFAULT_HEIGHT);
	private static Dimension JPASSWORDFIELD_DIMENSION = new Dimension(DEFAULT_WIDTH, DEFAULT_HEIGHT);
	private static Dimension JPROGRESSBAR_DIMENSION = new Dimension(DEFAULT_WIDTH, DEFAULT_HEIGHT);
	private static Dimension JRADIOBUTTON_DIMENSION = new Dimension(DEFAULT_WIDTH, DEFAULT_HEIGHT);
	private static Dimension JSLIDER_DIMENSION = new Dimension(DEFAULT_WIDTH, DEFAULT_HEIGHT);
	private static Dimension JTOGGLEBUTTON_DIMENSION = new Dimension(DEFAULT_WIDTH, DEFAULT_HEIGHT);

	/**
	 * Public and not final, so any code can replace it; BtJTextPane reads it only in initialise,
	 * so existing panes keep their old font.
	 */
	public static Font regular12DialogFont = new Font("Dialog", Font.PLAIN, 12);

	
	/**
	 * Private plus abstract means no instances; everything is used through static members.
	 */
	private BtValues() {
		return;
	}


	public static Color getDefaultBackgroundColor() {
		return BACKGROUND;
	}


	/**
	 * Returns the shared Dimension itself, not a copy, so changing its width or height changes it
	 * for every later caller.
	 */
	public static Dimension getJButtonDimension() {
		return BUTTON_DIMENSION;
	}

	public static Dimension getJCheckBoxDimension() {
		return JCHECKBOX_DIMENSION;
	}

	public static Dimension getJComboBoxDimension() {
		return JCOMBOBOX_DIMENSION;
	}

	public static Dimension getJDialogDimension() {
		return JDIALOG_DIMENSION;
	}

	public static Dimension getJEditorPaneDimension() {
		return JEDITORPANE_DIMENSION;
	}

	public static Dimension getJFormattedTextFieldDimension() {
		return JFORMATTEDTEXTFIELD_DIMENSION;
	}

	public static Dimension getJFrameDimension() {
		return JFRAME_DIMENSION;
	}

	public static Dimension getJPanelDimension() {
		return JPANEL_DIMENSION;
	}

	public static Dimension getJPasswordFieldDimension() {
		return JPASSWORDFIELD_DIMENSION;
	}

	public static Dimension getJProgressBarDimension() {
		return JPROGRESSBAR_DIMENSION;
	}

	public static Dimension getJRadioButtonDimension() {
		return JRADIOBUTTON_DIMENSION;
	}

	public static Dimension getJScrollPaneDimension() {
		return JSCROLLPANE_DIMENSION;
	}

	public static Dimension getJSliderDimension() {
		return JSLIDER_DIMENSION;
	}

	public static Dimension getJTextFieldDimension() {
		return JTEXTFIELD_DIMENSION;
	}

	public static Dimension getJToggleButtonDimension() {
		return JTOGGLEBUTTON_DIMENSION;
	}


    
}
