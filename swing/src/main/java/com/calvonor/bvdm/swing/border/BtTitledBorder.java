/*
 * Gives the Bt widget family its own titled border type. Each constructor passes its arguments
 * unchanged to the TitledBorder constructor with the same parameters, so TitledBorder does all the
 * layout and painting of the border and title.
 */
package com.calvonor.bvdm.swing.border;

import java.awt.Color;
import java.awt.Font;

import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Titled border of the Bt widget family; the base of the data-dictionary titled borders.
 */
public class BtTitledBorder extends TitledBorder {
	private static final long serialVersionUID = 1L;

	// Constructors
	public BtTitledBorder(final String title) {
		super(title);
	}

	public BtTitledBorder(final Border border) {
		super(border);
	}

	public BtTitledBorder(final Border border, final String title) {
		super(border, title);
	}

	/**
	 * The justification and position take TitledBorder's constants; the shorter constructors leave
	 * both at TitledBorder's defaults.
	 */
	public BtTitledBorder(final Border border, final String title, final int titleJustification, final int titlePosition) {
		super(border, title, titleJustification, titlePosition);
	}

	public BtTitledBorder(final Border border, final String title, final int titleJustification, final int titlePosition,
			final Font titleFont) {
		super(border, title, titleJustification, titlePosition, titleFont);
	}

	public BtTitledBorder(final Border border, final String title, final int titleJustification, final int titlePosition,
			final Font titleFont, final Color titleColor) {
		super(border, title, titleJustification, titlePosition, titleFont, titleColor);
	}
}
