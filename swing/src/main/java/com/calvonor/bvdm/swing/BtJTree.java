package com.calvonor.bvdm.swing;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;

/**
 * Overrides <code>javax.swing.JTree</code>
 */
public class BtJTree extends JTree {

	private static final long serialVersionUID = -5293172845132327614L;

	
	/**
	 * Default constructor
	 */
	public BtJTree() {

		super();

		initialise();

		return;
	}

	/**
	 * @param value
	 */
	public BtJTree(Object[] value) {

		// Each array element becomes a child of a root that is not displayed.
		super(value);

		initialise();

		return;
	}

	/**
	 * @param value
	 */
	public BtJTree(Hashtable<?, ?> value) {

		super(value);

		initialise();

		return;
	}

	/**
	 * @param value
	 */
	public BtJTree(Vector<?> value) {

		super(value);

		initialise();

		return;
	}

	/**
	 * @param newModel
	 */
	public BtJTree(TreeModel newModel) {

		super(newModel);

		initialise();

		return;
	}

	/**
	 * @param root
	 */
	public BtJTree(TreeNode root) {

		super(root);

		initialise();

		return;
	}

	/**
	 * @param root
	 * @param asksAllowsChildren
	 */
	public BtJTree(TreeNode root, boolean asksAllowsChildren) {

		// With asksAllowsChildren true, leaf status comes from getAllowsChildren rather than child
		// count.
		super(root, asksAllowsChildren);

		initialise();

		return;
	}

	
	/**
	 * This method is for subclasses to override and forms the place where you put whatever you want to happen in here.
	 * 
	 */
	public void initialise() {

		// Empty hook; the model is already installed when it runs, so an override can read
		// getModel().
		return;
	}


}
