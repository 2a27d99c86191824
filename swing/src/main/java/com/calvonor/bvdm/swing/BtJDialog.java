/*
 * Wraps JDialog so every combination of owner, title, modality and graphics configuration reaches
 * JDialog unchanged, after which initialise sizes the dialog and sets its background from
 * BtValues. Because initialise runs last in each constructor, its size and colour replace the ones
 * JDialog chose, while owner, title and modality stay as passed. No opacity call is made here,
 * unlike most of the component wrappers.
 */
package com.calvonor.bvdm.swing;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.HeadlessException;

import javax.swing.JDialog;

public class BtJDialog extends JDialog{
	private static final long serialVersionUID = 4837285665822335690L;

	// Constructors
	public BtJDialog() throws HeadlessException {
		super();
		initialise();
	}

	public BtJDialog(final Dialog owner) throws HeadlessException {
		super(owner);
		initialise();
	}

	public BtJDialog(final Dialog owner, final boolean modal)
			throws HeadlessException {
		super(owner, modal);
		initialise();
	}

	public BtJDialog(final Frame owner) throws HeadlessException {
		super(owner);
		initialise();
	}

	public BtJDialog(final Frame owner, final boolean modal)
			throws HeadlessException {
		super(owner, modal);
		initialise();
	}

	public BtJDialog(final Dialog owner, final String title)
			throws HeadlessException {
		super(owner, title);
		initialise();
	}

	public BtJDialog(final Dialog owner, final String title, final boolean modal)
			throws HeadlessException {
		super(owner, title, modal);
		initialise();
	}

	public BtJDialog(final Frame owner, final String title)
			throws HeadlessException {
		super(owner, title);
		initialise();
	}

	public BtJDialog(final Frame owner, final String title, final boolean modal)
			throws HeadlessException {
		super(owner, title, modal);
		initialise();
	}

	public BtJDialog(final Dialog owner, final String title, final boolean modal,
			final GraphicsConfiguration gc) throws HeadlessException {
		super(owner, title, modal, gc);
		initialise();
	}

	/**
	 * HeadlessException is unchecked, so leaving it out of this throws clause changes nothing for
	 * callers; in a headless environment JDialog throws before initialise is reached.
	 */
	public BtJDialog(final Frame owner, final String title, final boolean modal,
			final GraphicsConfiguration gc)  {
		super(owner, title, modal, gc);
		initialise();
	}

	public void initialise() {
		this.setSize(BtValues.getJDialogDimension());
		this.setBackground(BtValues.getDefaultBackgroundColor());
	}
}
