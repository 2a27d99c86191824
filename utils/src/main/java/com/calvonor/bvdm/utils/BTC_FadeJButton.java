/*
 * Draws a Swing button as an oval face with a diagonal gradient and a three-pixel gradient ring,
 * and limits mouse hits to that oval. paintComponent fills the face and records whether the button
 * is pressed; paintBorder, which Swing runs after it, reads that flag to pick the ring colours.
 * Default content filling and focus painting are switched off, so only these shapes appear behind
 * the text and icon.
 */
package com.calvonor.bvdm.utils;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;

import javax.swing.Icon;
import javax.swing.JButton;

public class BTC_FadeJButton extends JButton
{
	private static final long serialVersionUID = -2094689088338133506L;
	protected Shape shape = null;
	protected boolean pressed = false;
	private Font buttonFont = new Font("Dialog",Font.BOLD,10);

	public BTC_FadeJButton()
	{
		this("BTC_FadeJButton", null);
		setFont(buttonFont);
		setForeground(Color.BLUE);				
	}

	public BTC_FadeJButton(String in_text, Icon in_icon)
	{
		super(in_text, in_icon);
		setFont(buttonFont);
		setForeground(Color.BLUE);		
		Dimension size = getPreferredSize();
		// The preferred size is made square on its larger side, e.g. 80x26 becomes 80x80, so at
		// that size the oval is a circle.
		size.width = size.height = Math.max(size.width, size.height);
		setPreferredSize(size);
		setFocusPainted(false);
		setContentAreaFilled(false);
	}

	@Override
	protected void paintComponent(Graphics in_g)
	{
		Graphics2D g2 = (Graphics2D) in_g;
		Point2D.Double pt1 = new Point2D.Double(0, 0);
		Point2D.Double pt2 = new Point2D.Double(getSize().width - 1, getSize().height - 1);
		GradientPaint gp = new GradientPaint(pt1, getBackground().darker(), pt2, getBackground().brighter(), true);

		g2.setPaint(gp);
		pressed = getModel().isPressed();
		// A full 360-degree arc is an ellipse filling the component's width-1 by height-1 area.
		Arc2D.Double arc = new Arc2D.Double(0, 0, getSize().width - 1, getSize().height - 1, 0, 360, Arc2D.CHORD);

		g2.fill(arc);
		// The superclass paints text and icon after the fill, so they sit on top of it.
		super.paintComponent(in_g);
	}

	@Override
	protected void paintBorder(Graphics in_g)
	{
		Graphics2D g2 = (Graphics2D) in_g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
		Color col1 = getBackground().darker();
		Color col2 = getBackground().brighter();

		Stroke s = new BasicStroke(3);
		g2.setStroke(s);
		// The ring is inset by one pixel and shrunk by three so the 3-pixel stroke stays inside
		// the component edges.
		Arc2D.Double arc = new Arc2D.Double(1, 1, getSize().width - 3, getSize().height - 3, 0, 360, Arc2D.CHORD);

		Point2D.Double pt1 = new Point2D.Double(0, 0);
		Point2D.Double pt2 = new Point2D.Double(getSize().width - 1, getSize().height - 1);
		GradientPaint gp = null;
		// When pressed both gradient ends are brightened; otherwise the ring runs brighter to
		// darker, the reverse of the face gradient, which gives a raised look.
		if (pressed)
		{
			gp = new GradientPaint(pt1, col1.brighter(), pt2, col2.brighter(), true);
		}
		else
		{
			gp = new GradientPaint(pt1, col2, pt2, col1, true);
		}

		g2.setPaint(gp);
		g2.draw(arc);
	}

	@Override
	public boolean contains(int in_x, int in_y)
	{
		// The cached ellipse is in component-relative coordinates and is rebuilt whenever its
		// bounds differ from the component's bounds.
		if (shape == null || !shape.getBounds().equals(getBounds()))
		{
			shape = new Ellipse2D.Float(0, 0, getWidth(), getHeight());
		}

		return shape.contains(in_x, in_y);
	}

}
