package com.calvonor.bvdm.swing;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JToggleButton;

/**
 * Overrides <code>javax.swing.JToggleButton</code>
 */
public class BtJToggleButton extends JToggleButton {

	private static final long serialVersionUID = -6803200341931988972L;

	
	/**
	 * Default constructor
	 */
	public BtJToggleButton() {

		super();

		// Every constructor calls this after super, so an override runs after text, icon or action
		// are set but before subclass field initialisers.
		initialise();

		return;
	}

	/**
	 * @param text
	 */
	public BtJToggleButton(String text) {

		super(text);

		initialise();

		return;
	}

	/**
	 * @param text
	 * @param selected
	 */
	public BtJToggleButton(String text, boolean selected) {

		super(text, selected);

		initialise();

		return;
	}

	/**
	 * @param a
	 */
	public BtJToggleButton(Action a) {

		super(a);

		initialise();

		return;
	}

	/**
	 * @param icon
	 */
	public BtJToggleButton(Icon icon) {

		super(icon);

		initialise();

		return;
	}

	/**
	 * @param icon
	 * @param selected
	 */
	public BtJToggleButton(Icon icon, boolean selected) {

		super(icon, selected);

		initialise();

		return;
	}

	/**
	 * @param text
	 * @param icon
	 */
	public BtJToggleButton(String text, Icon icon) {

		super(text, icon);

		initialise();

		return;
	}

	/**
	 * @param text
	 * @param icon
	 * @param selected
	 */
	public BtJToggleButton(String text, Icon icon, boolean selected) {

		super(text, icon, selected);

		initialise();

		return;
	}

	
	/**
	 * This method is for subclasses to override and forms the place where you put whatever you want to happen in here.
	 * 
	 */
	public void initialise() {

		// Takes the shared 90x20 default size; a layout manager in the parent replaces it.
		this.setSize(BtValues.getJToggleButtonDimension());
		this.setBackground(BtValues.getDefaultBackgroundColor());
		// Without opacity the background colour set above is not painted.
		this.setOpaque(true);

		return;
	}


}
