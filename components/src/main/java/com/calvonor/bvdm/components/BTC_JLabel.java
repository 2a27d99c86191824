/*
 * Each setBounds and setSize overload checks getIcon at the moment of the call. When an icon is
 * present, it substitutes the icon's width and height and keeps the given position. Without an
 * icon, the call passes through unchanged.
 */
package com.calvonor.bvdm.components;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JLabel;

/*
 *   A JLabel that sizes itself to its icon whenever an icon is set,
 *   ignoring the requested width and height.
 */
public class BTC_JLabel extends JLabel {
	private static final long serialVersionUID = -425726674101947240L;

	public BTC_JLabel()
	{
		super();
	}

	/**
	 * The icon is read at call time, so bounds set before an icon is assigned keep the requested
	 * size until setBounds or setSize is called again.
	 */
	public void setBounds(int x, int y, int w, int h)
	{
		if(getIcon() != null)
		{
			super.setBounds(x, y, getIcon().getIconWidth(), getIcon().getIconHeight());
		}
		else
		{
			super.setBounds(x, y, w, h);
		}
	}

	public void setBounds(Rectangle r)
	{
		if(getIcon() != null)
		{
			super.setBounds(r.x, r.y, getIcon().getIconWidth(), getIcon().getIconHeight());
		}
		else
		{
			super.setBounds(r);
		}
	}

	public void setSize(int w, int h)
	{
		if(getIcon() != null)
		{
			super.setSize(getIcon().getIconWidth(), getIcon().getIconHeight());
		}
		else
		{
			super.setSize(w, h);
		}
	}

	public void setSize(Dimension d)
	{
		if(getIcon() != null)
		{
			super.setSize(getIcon().getIconWidth(), getIcon().getIconHeight());
		}
		else
		{
			super.setSize(d);
		}
	}




}
