/*
 * Wraps JOptionPane so message, message type, option type, icon, options and initial value reach
 * JOptionPane unchanged, and each constructor then calls initialise. That method has an empty
 * body, so an instance looks and behaves like a plain JOptionPane built with the same arguments.
 */
package com.calvonor.bvdm.swing;

import javax.swing.Icon;
import javax.swing.JOptionPane;

public class BtJOptionPane extends JOptionPane {
	private static final long serialVersionUID = 8912404964285249184L;

	// Constructors
	public BtJOptionPane() {
		super();
		initialise();
	}

	public BtJOptionPane(final Object message) {
		super(message);
		initialise();
	}

	public BtJOptionPane(final Object message, final int messageType) {
		super(message, messageType);
		initialise();
	}

	public BtJOptionPane(final Object message, final int messageType,
			final int optionType) {
		super(message, messageType, optionType);
		initialise();
	}

	public BtJOptionPane(final Object message, final int messageType,
			final int optionType, final Icon icon) {
		super(message, messageType, optionType, icon);
		initialise();
	}

	public BtJOptionPane(final Object message, final int messageType,
			final int optionType, final Icon icon, final Object[] options) {
		super(message, messageType, optionType, icon, options);
		initialise();
	}

	public BtJOptionPane(final Object message, final int messageType,
			final int optionType, final Icon icon, final Object[] options,
			Object initialValue) {
		super(message, messageType, optionType, icon, options, initialValue);
		initialise();
	}

	// Methods
	public void initialise() {
	}
}
