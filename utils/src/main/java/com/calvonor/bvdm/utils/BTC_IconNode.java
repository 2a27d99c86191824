package com.calvonor.bvdm.utils;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A tree node that carries its own icon, drawn by BTC_IconNodeRenderer.
 */
public class BTC_IconNode extends DefaultMutableTreeNode
{
	private static final long serialVersionUID = 1L;
	private Icon icon = null;

	public BTC_IconNode(Object userObject)
	{
		super(userObject);
	}

	public void setIcon(Icon inIcon)
	{
		icon = inIcon;
	}

	/**
	 * Returns the node's icon, or null when none was set.
	 */
	public Icon getIcon()
	{
		return icon;
	}
}
