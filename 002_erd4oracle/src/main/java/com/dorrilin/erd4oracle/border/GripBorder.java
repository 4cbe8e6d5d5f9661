/*
 * Draws square grip handles of size pixels at the four corners, and at edge midpoints when the
 * area is wide or tall enough. The colour is fixed at construction. At the end of each paint, and
 * depending on ERNamedObject.count, it may invert BorderFactory.disabled, which changes the flag
 * for later paints and factory calls.
 */
package com.dorrilin.erd4oracle.border;

import com.dorrilin.erd4oracle.model.ERNamedObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

import org.netbeans.api.visual.border.Border;
import org.netbeans.modules.visual.util.GeomUtil;

public class GripBorder
	implements	Border
{
	private int		size;
	private Color	color;
	private Insets	insets;
	
	public GripBorder(int size,Color color)
	{
		this.size = size;
		this.color = color;
		// The same inset on every side.
		insets = new Insets(size,size,size,size);
	}
	
	@Override
	public Insets getInsets()
	{
		return insets;
	}

	@Override
	public boolean isOpaque()
	{
		// Reports opaque, which makes CompositeBorder.isOpaque true for a folded border with
		// grips.
		return true;
	}

	@Override
	public void paint(Graphics2D g,Rectangle bounds)
	{
		boolean disabled = BorderFactory.disabled;
		Rectangle r = new Rectangle(bounds);
		// Shrinking by size makes the far grips end size pixels before the right and bottom of the
		// bounds.
		r.width -= size;
		r.height -= size;
		g.setColor(color);
		g.fillRect(r.x,r.y,size,size);		
		g.fillRect(r.x + r.width - size,r.y,size,size);
		g.fillRect(r.x,r.y + r.height - size,size,size);
		g.fillRect(r.x + r.width - size,r.y + r.height - size,size,size);
		Point center = GeomUtil.center(r);
		// The top and bottom middle grips need a width of at least 5 * size, which is 25 for the
		// size 5 the factory uses.
		if (!disabled && r.width >= 5 * size) {
			// center.x - size / 2 centres the square; with size 5, integer division gives 2.
			g.fillRect(center.x - size / 2,r.y,size,size);					
			g.fillRect(center.x - size / 2,r.y + r.height - size,size,size);
		}					
		// while disabled, the width also decides the side grips
		if ((disabled ? r.width : r.height) >= 5 * size) {
			g.fillRect(r.x,center.y - size / 2,size,size);
			g.fillRect(r.x + r.width - size,center.y - size / 2,size,size);
		}
		// While ERNamedObject.count is nonzero, every paint inverts the shared flag, so successive
		// paints alternate between modes.
		if (ERNamedObject.count != 0)
			BorderFactory.disabled = !disabled;
	}
}
