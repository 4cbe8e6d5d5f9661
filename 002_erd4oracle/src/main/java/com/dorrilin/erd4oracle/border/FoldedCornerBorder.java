/*
 * Paints a note-style box whose top-right corner is folded: a shadow along the bottom and right, a
 * body polygon with the corner cut away, then an outline of seven line segments that includes the
 * crease of the fold. Its geometry uses the fixed foldSize of 10 and reserves thickness pixels on
 * the right and bottom for the shadow. Paint reads BorderFactory.disabled. While the flag is set,
 * it skips the fill and the outline colour and increments ERNamedObject.count, which
 * GripBorder.paint checks.
 */
package com.dorrilin.erd4oracle.border;

import com.dorrilin.erd4oracle.model.ERNamedObject;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.geom.Line2D;

import org.netbeans.api.visual.border.Border;

public class FoldedCornerBorder implements Border {

	/**
	 * Public and static, so other code can draw in the same style. Round caps and joins soften the
	 * corner lines.
	 */
	public static final Stroke		foldStroke = new BasicStroke(1f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND);
	private final int				foldSize = 10;
	private Insets					insets;
	private Color					fillColor;
	private Color					outlineColor;
	private int						thickness;
	private Color					shadowColor;

	public FoldedCornerBorder(int thickness,int north,int west,int east,int south,Color fillColor,Color outlineColor,Color shadowColor)
	{
		// Gives top=north, left=west, bottom=east+thickness, right=south+thickness.
		insets = new Insets(north,west,east + thickness,south + thickness);
		this.fillColor = fillColor;
		this.outlineColor = outlineColor;
		this.thickness = thickness;
		this.shadowColor = shadowColor;
	}
	
	@Override
	public Insets getInsets()
	{
		return insets;
	}

	@Override
	public boolean isOpaque()
	{
		return false;
	}

	@Override
	public void paint(Graphics2D g,Rectangle bounds)
	{
		boolean disabled = BorderFactory.disabled;
		Rectangle rect = new Rectangle(bounds);
		rect.width -= thickness;
		rect.height -= thickness;
		// Set before both shadow shapes. Later colours are set only when not disabled.
		g.setColor(shadowColor);
		// With bounds (0,0,100,60) and thickness 5, rect becomes 95 by 55 and this strip spans x 5
		// to 100 at y 55 to 60.
		BorderFactory.fillRectangle(g,new Rectangle(rect.x + thickness,rect.y + rect.height,rect.width,thickness));
		// The right shadow starts foldSize below the top so none shows beside the fold, and ends
		// with the bottom shadow. Its top end slants by foldSize / 2, which is 5 pixels.
		Polygon polygon = new Polygon();
		polygon.addPoint(rect.x + rect.width,rect.y + foldSize);
		polygon.addPoint(rect.x + rect.width,rect.y + thickness + rect.height);
		polygon.addPoint(rect.x + rect.width + thickness,rect.y + thickness + rect.height);
		polygon.addPoint(rect.x + rect.width + thickness,rect.y + foldSize + foldSize / 2);
		g.fill(polygon);				
		if (!disabled) {
			if (fillColor != null) {
				// The top edge stops foldSize - 2 = 8 pixels short of the right edge, then steps
				// down 8 and out to the right edge, so the corner under the fold stays unfilled.
				Polygon body = new Polygon();
				body.addPoint(rect.x,rect.y);
				body.addPoint(rect.x + rect.width - foldSize + 2,rect.y);
				body.addPoint(rect.x + rect.width - foldSize + 2,rect.y + foldSize - 2);
				body.addPoint(rect.x + rect.width,rect.y + foldSize - 2);
				body.addPoint(rect.x + rect.width,rect.y + rect.height);
				body.addPoint(rect.x,rect.y + rect.height);
				g.setColor(fillColor);		
				g.fill(body);		
			}
			g.setColor(outlineColor);		
		}
		// Saved and restored afterwards so the caller's stroke is unchanged.
		Stroke oldStroke = g.getStroke();
		g.setStroke(foldStroke);				
		// The 1.5 offsets put each one-pixel line across the edge of the fill's 8-pixel notch, so
		// the edge is covered.
		g.draw(new Line2D.Double(rect.x,rect.y,rect.x + rect.width - foldSize + 1.5f,rect.y));
		g.draw(new Line2D.Double(rect.x + rect.width - foldSize + 1.5f,rect.y,rect.x + rect.width - foldSize + 1.5f,rect.y + foldSize - 1.5f));
		g.draw(new Line2D.Double(rect.x + rect.width - foldSize + 1.5f,rect.y + foldSize - 1.5f,rect.x + rect.width,rect.y + foldSize - 1.5f));
		// Diagonal from the top-left of the fold to its lower-right, forming the crease.
		g.draw(new Line2D.Double(rect.x + rect.width - foldSize + 1.5f,rect.y,rect.x + rect.width,rect.y + foldSize - 1.5f));		
		// The right, bottom and left edges follow and close the outline back at the start point.
		g.draw(new Line2D.Double(rect.x + rect.width,rect.y + foldSize - 1.5f,rect.x + rect.width,rect.y + rect.height));
		g.draw(new Line2D.Double(rect.x + rect.width,rect.y + rect.height,rect.x,rect.y + rect.height));		
		g.draw(new Line2D.Double(rect.x,rect.y + rect.height,rect.x,rect.y));
		g.setStroke(oldStroke);			
		if (disabled) {
			// Counter in ERNamedObject, which GripBorder.paint reads.
			ERNamedObject.count++;
		}
	}
}
