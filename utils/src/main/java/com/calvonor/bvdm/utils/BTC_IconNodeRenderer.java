package com.calvonor.bvdm.utils;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Tree cell renderer that draws a BTC_IconNode with its own icon; other nodes, and nodes without
 * an icon, keep the default look.
 */
public class BTC_IconNodeRenderer extends DefaultTreeCellRenderer
{
	private static final long serialVersionUID = 1L;

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
			boolean leaf, int row, boolean hasFocus)
	{
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		if (value instanceof BTC_IconNode)
		{
			Icon icon = ((BTC_IconNode) value).getIcon();
			if (icon != null)
			{
				setIcon(icon);
			}
		}
		return this;
	}
}
