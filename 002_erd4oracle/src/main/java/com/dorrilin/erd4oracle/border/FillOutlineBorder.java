/*
 * Paints a rectangle with an optional fill, a drop shadow along its bottom and right edges, and an
 * outline. It reserves thickness pixels of inset on the right and bottom for the shadow. Insets
 * are fixed at construction, while paint reads the shared disabled flag on every call.
 */
package com.dorrilin.erd4oracle.border;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;

import org.netbeans.api.visual.border.Border;
import org.netbeans.modules.visual.util.RenderUtil;

public class FillOutlineBorder
	implements	Border
{
	private Insets					insets;
	private Color					fillColor;
	private Color					outlineColor;
	private int						thickness;
	private Color					shadowColor;
	
	public FillOutlineBorder(int thickness,int north,int west,int east,int south,Color fillColor,Color outlineColor,Color shadowColor)
	{
		// Insets take top, left, bottom, right, so east lands in bottom and south in right, each
		// plus thickness.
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
		Rectangle rect = new Rectangle(bounds);
		// Shrinking by thickness leaves room on the right and bottom for the shadow.
		rect.width -= thickness;
		rect.height -= thickness;
		if (!BorderFactory.disabled)
		{
			if (fillColor != null) {
				g.setColor(fillColor);
				g.fill(rect);
			}		
			// The shadow strips take shadowColor only when not disabled. Otherwise they use
			// whatever colour g already holds.
			g.setColor(shadowColor);
		}
		// With bounds (0,0,100,50) and thickness 5, rect is 95 by 45 and this bottom strip covers
		// (5,45) with size 95 by 5.
		BorderFactory.fillRectangle(g,new Rectangle(rect.x + thickness,rect.y + rect.height,rect.width,thickness));
		// The right strip covers (95,5) with size 5 by 45, meeting the bottom strip at the corner.
		BorderFactory.fillRectangle(g,new Rectangle(rect.x + rect.width,rect.y + thickness,thickness,rect.height));
		g.setColor(outlineColor);		
		// The outline comes last so it sits over the edges of the fill and the shadow.
		RenderUtil.drawRect(g,rect);
	}
}
