/*
 * Paints a rounded rectangle: an optional fill, a ring in ringColor offset toward the bottom right
 * by thickness that acts as a shadow, and an outline in strokeColor with an optional custom
 * stroke. Its insets are the two inset values, plus thickness on the bottom and right. Paint reads
 * BorderFactory.disabled, which skips the fill and the outline and changes which colour decides
 * whether the ring is drawn.
 */
package com.dorrilin.erd4oracle.border;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Area;
import java.awt.geom.RoundRectangle2D;

import org.netbeans.api.visual.border.Border;

public class RoundedBorder implements	Border
{
	private int arcWidth;
	private int arcHeight;
	private int horizontalInset;
	private int verticalInset;
	private Insets insets;
	private Color fillColor;
	private Color strokeColor;
	private Stroke stroke;
	/**
	 * Used as the shadow offset and as the extra inset on the bottom and right.
	 */
	private int thickness;
	private Color ringColor;

	public RoundedBorder(int thickness,int arcWidth,int arcHeight,int horizontalInset,int verticalInset,Color fillColor,Color strokeColor,Color ringColor)
	{
		this.thickness = thickness;
		this.arcWidth = arcWidth;
		this.arcHeight = arcHeight;
		this.horizontalInset = horizontalInset;
		this.verticalInset = verticalInset;
		this.fillColor = fillColor;
		this.strokeColor = strokeColor;
		this.ringColor = ringColor;
		// With insets 5 and 5 and thickness 5, as the factory passes, this gives top 5, left 5,
		// bottom 10, right 10.
		insets = new Insets(verticalInset,horizontalInset,verticalInset + thickness,horizontalInset + thickness);
	}
	/**
	 * stroke may be null, and the outline then uses the graphics' current stroke.
	 */
	public RoundedBorder(Stroke stroke,int thickness,int arcWidth,int arcHeight,int horizontalInset,int verticalInset,Color fillColor,Color strokeColor,Color ringColor)
	{
		this(thickness,arcWidth,arcHeight,horizontalInset,verticalInset,fillColor,strokeColor,ringColor);
		// Assigned after delegating, because the other constructor leaves stroke null.
		this.stroke = stroke;
	}

	@Override
	public Insets getInsets()
	{
		return insets;
	}

	@Override
	public void paint(Graphics2D g,Rectangle bounds)
	{
		boolean disabled = BorderFactory.disabled;
		Rectangle rect = new Rectangle(bounds);
		// Shrinking leaves thickness pixels on the right and bottom for the ring.
		rect.width -= thickness;
		rect.height -= thickness;
		// while disabled, the fill colour decides whether the ring is drawn
		Color edgeColor = fillColor;
		if (!disabled) {
			if (fillColor != null) {
				g.setColor(fillColor);
				g.fill(new RoundRectangle2D.Float(rect.x,rect.y,rect.width,rect.height,arcWidth,arcHeight));
			}	
			edgeColor = strokeColor;
		}
		if (edgeColor != null) {
			// Inset by half a pixel and made one pixel smaller so that a one-pixel stroke lands
			// inside rect.
			Shape outline = new RoundRectangle2D.Float(rect.x + 0.5f,rect.y + 0.5f,rect.width - 1,rect.height - 1,arcWidth,arcHeight);
			// A copy moved right and down by thickness, minus the outline, leaves only a crescent
			// on the bottom and right, which is the shadow.
			Area area = new Area(new RoundRectangle2D.Float(rect.x + 0.5f + thickness,rect.y + 0.5f + thickness,rect.width - 1,rect.height - 1,arcWidth,arcHeight));
			area.subtract(new Area(outline));
			g.setColor(ringColor);
			// The ring is drawn before the outline, so the outline sits on top of it.
			g.fill(area);		
			Stroke oldStroke = g.getStroke();
			if (!disabled) {
				if (stroke != null)
					g.setStroke(stroke);		
				g.setColor(strokeColor);
				g.draw(outline);		
			}
			// Restores the caller's stroke whether or not it was changed.
			g.setStroke(oldStroke);			
		}
	}

	@Override
	public boolean isOpaque()
	{
		return false;
	}
}
