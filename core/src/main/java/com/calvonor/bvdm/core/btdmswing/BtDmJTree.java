package com.calvonor.bvdm.core.btdmswing;

import com.calvonor.bvdm.swing.BtJTree;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;

/**
 * Every constructor runs the matching JTree-style superclass constructor and then initialise().
 * Anything added to initialise() therefore applies to every way of building the tree.
 */
public class BtDmJTree
		extends BtJTree
{
	private static final long serialVersionUID = 1L;

	/**
	 * calls super #JTree() and then #initialise()
	 *
	 */
	public BtDmJTree()
	{
		super();
		initialise();
	}

	/**
	 * calls super #JTree(Object[]) and then #initialise()
	 *
	 * @param value
	 */
	public BtDmJTree(Object[] value)
	{
		super(value);
		initialise();
	}

	/**
	 * calls super #JTree(Hashtable<?, ?>) and then #initialise()
	 *
	 * @param value
	 */
	public BtDmJTree(Hashtable<?, ?> value)
	{
		super(value);
		initialise();
	}

	/**
	 * calls super #JTree(Vector<?>) and then #initialise()
	 *
	 * @param value
	 */
	public BtDmJTree(Vector<?> value)
	{
		super(value);
		initialise();
	}

	/**
	 * calls super #JTree(TreeModel) and then #initialise()
	 *
	 * @param newModel
	 */
	public BtDmJTree(TreeModel newModel)
	{
		super(newModel);
		initialise();
	}

	/**
	 * calls super #JTree(TreeNode) and then #initialise()
	 *
	 * @param root
	 */
	public BtDmJTree(TreeNode root)
	{
		super(root);
		initialise();
	}

	/**
	 * calls super #JTree(TreeNode, boolean) and then #initialise()
	 *
	 * @param root
	 * @param asksAllowsChildren
	 */
	public BtDmJTree(TreeNode root, boolean asksAllowsChildren)
	{
		super(root, asksAllowsChildren);
		initialise();
	}

	/**
	 * Additional initialisation which occurs when the component is instantiated.
	 * 
	 */
	public void initialise()
	{
		super.initialise();
	}
	

}
