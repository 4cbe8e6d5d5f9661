/*
 * Builds NetBeans Visual Library borders for diagram shapes, picking the shape, insets and stroke
 * from an object type, and wraps folded borders with grip markers on request. The static flag
 * disabled is read by every border class in this package at construction or paint time and changes
 * their geometry and colours, so its value at the moment of each call matters. The factory methods
 * delegate to one another: createDefaultBorder calls createFoldedBorder, which may call
 * createCompositeBorder.
 */
package com.dorrilin.erd4oracle.border;

import com.dorrilin.erd4oracle.model.SupportedObjectTypes;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;

import org.netbeans.api.visual.border.Border;

public class BorderFactory {
	/**
	 * Five pixels on, five off; used for view outlines.
	 */
	private static final float dashPattern[] = {5f,5f};
	/**
	 * Square caps, miter limit 10, dash phase 0.
	 */
	private static final Stroke dashStroke = new BasicStroke(1f,BasicStroke.CAP_SQUARE,BasicStroke.JOIN_MITER,10f,dashPattern,0f);
	/**
	 * Shared mutable switch with no synchronization, and GripBorder.paint can flip it.
	 */
	public static boolean disabled;
	
	/**
	 * With disabled false, a table gets a plain inset border of 5 on every side, or a solid
	 * rounded border if it is a materialized view. A view gets a dashed rounded border. Any other
	 * type gets null, so callers must cope with having no border.
	 */
	public static Border createForType(SupportedObjectTypes type,boolean isMaterializedView,Color fillColor,Color outlineColor,Color shadowColor)
	{
		// Read once so that every branch sees the same value.
		boolean d = disabled;
		boolean rounded;
		// while disabled, the type's position in the switch becomes the top inset
		switch(type) {
		case TABLE:
			if (d)
				return createInsetBorder(1,5,5,5,fillColor,outlineColor,shadowColor);
			rounded = isMaterializedView;
			break;
		case VIEW:
			if (d)
				return createInsetBorder(2,5,5,5,fillColor,outlineColor,shadowColor);
			// Arc 20 by 20, insets 5 by 5.
			return createStrokedBorder(dashStroke,20,20,5,5,fillColor,outlineColor,shadowColor);
		default:
			if (d)
				return createInsetBorder(0,5,5,5,fillColor,outlineColor,shadowColor);
			return null;
		}
		if (rounded)
			return createStrokedBorder(null,20,20,5,5,fillColor,outlineColor,shadowColor);
		return createInsetBorder(5,5,5,5,fillColor,outlineColor,shadowColor);
	}
	public static Border createCompositeBorder(Border borders[])
	{
		return new CompositeBorder(borders);			
	}
	/**
	 * Thickness is fixed at 5 and FillOutlineBorder adds it to two sides, so
	 * createInsetBorder(5,5,5,5,...) yields insets of top 5, left 5, bottom 10, right 10.
	 */
	public static Border createInsetBorder(int north,int west,int east,int south,Color fillColor,Color outlineColor,Color shadowColor)
	{
		return new FillOutlineBorder(5,north,west,east,south,fillColor,outlineColor,shadowColor);
	}
	public static Border createStrokedBorder(Stroke stroke,int arcWidth,int arcHeight,int inset_x,int inset_y,Color fillColor,Color outlineColor,Color shadowColor)
	{
		// The stroke may be null, and RoundedBorder then keeps the graphics' current stroke.
		return new RoundedBorder(stroke,5,arcWidth,arcHeight,inset_x,inset_y,fillColor,outlineColor,shadowColor);
	}
	public static Border createFoldedBorder(int thickness,int north,int west,int east,int south,Color fillColor,Color outlineColor,Color shadowColor,boolean withGrips)
	{
		FoldedCornerBorder border = new FoldedCornerBorder(thickness,north,west,east,south,fillColor,outlineColor,shadowColor);
		// count also serves as the length of the border array.
		int count = withGrips ? 1 : 0;
		// When enabled, a request without grips returns the folded border alone. A request with
		// grips wraps it with a 5-pixel GripBorder in the outline colour.
		if (!disabled) {
			if (count == 0)
				return border;
			// Two slots: the folded border, then the grip border.
			count = 2;
		}
		Border[] borders = new Border[count];
		borders[0] = border;
		// Grips come after the folded border in the array, so they are painted on top.
		borders[1] = new GripBorder(5,outlineColor);
		return createCompositeBorder(borders);
	}
	public static Border createDefaultBorder(Color fillColor,Color outlineColor,Color shadowColor,boolean withGrips)
	{
		// Thickness 5 and 10 on each side give insets of top 10, left 10, bottom 15, right 15.
		return createFoldedBorder(5,10,10,10,10,fillColor,outlineColor,shadowColor,withGrips);
	}
	public static void fillRectangle(Graphics2D g,Rectangle rect)
	{
		// Converts to a double-precision shape so that g.fill takes the Shape path rather than
		// fillRect.
		g.fill(new Rectangle2D.Double(rect.x,rect.y,rect.width,rect.height));		
	}
}
