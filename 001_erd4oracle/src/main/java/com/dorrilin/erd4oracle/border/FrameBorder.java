/*
 * Draws a one-pixel outline around the bounds, with the top-right corner folded; the fold's width
 * and height come from the right and top insets. The drawing colour is left set on the Graphics2D,
 * while the stroke is restored. Each paint while Borders.alternate is set adds one to
 * ERNamedObject.count.
 */
package com.dorrilin.erd4oracle.border;

import com.dorrilin.erd4oracle.model.ERNamedObject;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;

import org.netbeans.api.visual.border.Border;

public class FrameBorder implements Border {
	private Insets			insets;
	private Color			color;
	private GeneralPath	path;

	public static final Stroke stroke = new BasicStroke (
		1.0f,
		BasicStroke.CAP_ROUND,
		BasicStroke.JOIN_ROUND
	);
	
	public FrameBorder (int top, int left, int bottom, int right, Color color) {
		// Both the reported insets and the fold size come from these values.
		insets	= new Insets (top, left, bottom, right);
		this.color	= color;
		this.path	= new GeneralPath (); 
	}

	public Insets getInsets () {
		return insets;
	}

	@Override
	public void paint (Graphics2D gr, Rectangle bounds) {
		boolean v = Borders.alternate;

		gr.setColor (color);
		Stroke oldStroke = gr.getStroke ();
		gr.setStroke (stroke);

		// A copy is adjusted, so the caller's rectangle stays unchanged.
		Rectangle boundsWithOffset = new Rectangle (bounds); 
		
		// The int cast truncates toward zero, so x is unchanged for x ≥ 0, but x = -3 becomes
		// (int) -2.5 = -2.
		boundsWithOffset.x		= (int) (boundsWithOffset.x + 0.5f);
		boundsWithOffset.y		= (int) (boundsWithOffset.y + 0.5f);
		// Shrinking keeps the stroke inside the bounds: a width of 100 becomes (int) 98.5 = 98.
		boundsWithOffset.width	= (int) (boundsWithOffset.width - 1.5f);
		boundsWithOffset.height = (int) (boundsWithOffset.height - 1.5f);
		
		// outline with a folded top right corner
		gr.draw (new Line2D.Double (boundsWithOffset.x, boundsWithOffset.y, boundsWithOffset.x + boundsWithOffset.width - insets.right + 1.5f, boundsWithOffset.y));
		// With bounds (0,0,100,60) and insets of 10, the top edge ends at x = 98 - 10 + 1.5 =
		// 89.5, and this line drops from there to y = 8.5.
		gr.draw (new Line2D.Double (boundsWithOffset.x + boundsWithOffset.width - insets.right + 1.5f, boundsWithOffset.y, boundsWithOffset.x + boundsWithOffset.width - insets.right + 1.5f, boundsWithOffset.y + insets.top - 1.5f));
		// The fold's lower edge runs from x = 89.5 to the right edge at x = 98, at y = 8.5.
		gr.draw (new Line2D.Double (boundsWithOffset.x + boundsWithOffset.width - insets.right + 1.5f, boundsWithOffset.y + insets.top - 1.5f, boundsWithOffset.x + boundsWithOffset.width, boundsWithOffset.y + insets.top - 1.5f));
		// The diagonal from (89.5, 0) to (98, 8.5) closes the folded triangle.
		gr.draw (new Line2D.Double (boundsWithOffset.x + boundsWithOffset.width - insets.right + 1.5f, boundsWithOffset.y, boundsWithOffset.x + boundsWithOffset.width, boundsWithOffset.y + insets.top - 1.5f));
		// The right edge starts below the fold at y = 8.5 and runs down to the bottom at y = 58.
		gr.draw (new Line2D.Double (boundsWithOffset.x + boundsWithOffset.width, boundsWithOffset.y + insets.top - 1.5f, boundsWithOffset.x + boundsWithOffset.width, boundsWithOffset.y + boundsWithOffset.height));
		gr.draw (new Line2D.Double (boundsWithOffset.x + boundsWithOffset.width, boundsWithOffset.y + boundsWithOffset.height, boundsWithOffset.x, boundsWithOffset.y + boundsWithOffset.height));
		gr.draw (new Line2D.Double (boundsWithOffset.x, boundsWithOffset.y + boundsWithOffset.height, boundsWithOffset.x, boundsWithOffset.y));
		
		gr.setStroke (oldStroke);
		
		if (v) ++ERNamedObject.count;
	}

	@Override
	public boolean isOpaque () {
		// Reports opaque even though only outline lines are painted.
		return true;
	}
}
