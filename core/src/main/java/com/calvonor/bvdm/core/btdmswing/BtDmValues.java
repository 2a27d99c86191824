/*
 * Holds fixed default sizes and colours for Swing widgets and exposes them through static getters.
 * Each getter returns one object built when the class loads, so every caller shares that object.
 * The class is abstract and has a private constructor, so it is used only through its static
 * members.
 */
package com.calvonor.bvdm.core.btdmswing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

/**
 *
 * BtDmValues constains dimensions and color values
 * for the various Java Swing components used throughout the GUI
 *
 */
public abstract class BtDmValues
{
	/**
	 * Ten small-control dimensions use this height and the width below, from button to toggle
	 * button. Changing either one resizes all ten controls at once.
	 */
	private static final int DEFAULT_HEIGHT = 20;
	private static final int DEFAULT_WIDTH = 90;
	/**
	 * Dialogs, frames and panels are each 400 wide by 300 tall. They have separate constants so
	 * each one can be changed on its own.
	 */
	private static final int DEFAULT_DIALOG_HEIGHT = 300;
	private static final int DEFAULT_DIALOG_WIDTH = 400;
	private static final int DEFAULT_FRAME_HEIGHT = 300;
	private static final int DEFAULT_FRAME_WIDTH = 400;
	private static final int DEFAULT_PANEL_HEIGHT = 300;
	private static final int DEFAULT_PANEL_WIDTH = 400;
	private static final int DEFAULT_JEDITOR_HEIGHT = 80;
	private static final int DEFAULT_JEDITOR_WIDTH = 120;
	private static final int DEFAULT_JSCROLLPANE_HEIGHT = 80;
	private static final int DEFAULT_JSCROLLPANE_WIDTH = 120;
	
	/**
	 * This colour is built from red, green and blue components. Because the field is not final,
	 * the class could assign a different Color here.
	 */
	private static Color BACKGROUND = new Color(236,233,216);
	/**
	 * Dimension takes width first, then height, so this one is 400 by 300. The editor and
	 * scroll-pane dimensions below are 120 by 80.
	 */
	private static Dimension JDIALOG_DIMENSION = new Dimension(DEFAULT_DIALOG_WIDTH, DEFAULT_DIALOG_HEIGHT);
	private static Dimension JFRAME_DIMENSION = new Dimension(DEFAULT_FRAME_WIDTH, DEFAULT_FRAME_HEIGHT);
	private static Dimension JPANEL_DIMENSION = new Dimension(DEFAULT_PANEL_WIDTH, DEFAULT_PANEL_HEIGHT);
    private static Dimension JEDITORPANE_DIMENSION = new Dimension(DEFAULT_JEDITOR_WIDTH, DEFAULT_JEDITOR_HEIGHT);
    private static Dimension JSCROLLPANE_DIMENSION = new Dimension(DEFAULT_JSCROLLPANE_WIDTH, DEFAULT_JSCROLLPANE_HEIGHT);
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
	 * A private constructor together with abstract means the class is never instantiated.
	 */
	private BtDmValues(){}
	
	/**
	 * Every call returns the same Color instance.
	 */
	public static Color getDefaultBackgroundColor()
	{
		return BACKGROUND;
	}

	/**
	 * This getter, like the other Dimension getters, returns the same mutable object on every
	 * call. If a caller changes its width or height, every later caller sees the change.
	 */
	public static Dimension getJButtonDimension()
	{
		return BUTTON_DIMENSION;
	}

	public static Dimension getJCheckBoxDimension()
	{
		return JCHECKBOX_DIMENSION;
	}

	public static Dimension getJComboBoxDimension()
	{
		return JCOMBOBOX_DIMENSION;
	}

	public static Dimension getJDialogDimension()
	{
		return JDIALOG_DIMENSION;
	}

	public static Dimension getJEditorPaneDimension()
	{
		return JEDITORPANE_DIMENSION;
	}

	public static Dimension getJFormattedTextFieldDimension()
	{
		return JFORMATTEDTEXTFIELD_DIMENSION;
	}

	public static Dimension getJFrameDimension()
	{
		return JFRAME_DIMENSION;
	}

	public static Dimension getJPanelDimension()
	{
		return JPANEL_DIMENSION;
	}

	public static Dimension getJPasswordFieldDimension()
	{
		return JPASSWORDFIELD_DIMENSION;
	}

	public static Dimension getJProgressBarDimension()
	{
		return JPROGRESSBAR_DIMENSION;
	}

	public static Dimension getJRadioButtonDimension()
	{
		return JRADIOBUTTON_DIMENSION;
	}

	public static Dimension getJScrollPaneDimension()
	{
		return JSCROLLPANE_DIMENSION;
	}

	public static Dimension getJSliderDimension()
	{
		return JSLIDER_DIMENSION;
	}

	public static Dimension getJTextFieldDimension()
	{
		return JTEXTFIELD_DIMENSION;
	}

	public static Dimension getJToggleButtonDimension()
	{
		return JTOGGLEBUTTON_DIMENSION;
	}

	/**
	 * This is a plain 12-point font using the logical Dialog family. The field is public, static
	 * and not final, so reassigning it changes what every reader sees.
	 */
	public static Font regular12DialogFont = new Font(Font.DIALOG, Font.PLAIN, 12);
}
