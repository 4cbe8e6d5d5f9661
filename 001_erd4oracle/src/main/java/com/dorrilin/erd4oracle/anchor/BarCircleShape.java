/*
 * Draws a crosswise bar at x = size/2 with a circle just beyond it, in the connection's local
 * frame where the line runs along the x axis. With size 16 and diameter 10, the bar runs from y =
 * 8 to y = -8 at x = 8, and the circle spans x 8 to 18. When optional, a short stub joins the bar
 * back to the origin.
 */
package com.dorrilin.erd4oracle.anchor;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;

import org.netbeans.api.visual.anchor.AnchorShape;

public class BarCircleShape implements AnchorShape {
	private int	size;
	private int diameter;
	private boolean optional;
	private GeneralPath circle;
	
	public static final Stroke stroke = new BasicStroke (
		1.0f,
		BasicStroke.CAP_ROUND,
		BasicStroke.JOIN_ROUND
	);
	
	public BarCircleShape (int size, int diameter, boolean optional) {
		this.size     = size;
		this.diameter = diameter;
		this.optional = optional;
		// The ellipse's left edge sits on the bar and its vertical centre on the line. Integer
		// division gives y = -5 for diameter 10.
		circle = new GeneralPath (new Ellipse2D.Float (size/2, -diameter/2, diameter, diameter));
	}

	public boolean isLineOriented () {
		return true;
	}

	public int getRadius () {
		// The radius covers the bar offset plus the whole circle: 16 / 2 + 10 = 18.
		return size / 2 + diameter;
	}

	public double getCutDistance () {
		boolean v = WidgetAnchor.alternate;
		
		// When optional and the flag is clear, the line is cut 8 pixels out for size 16; otherwise
		// the cut is 0.
		return optional ? (v ? 1 : (size / 2)) : 0;
	}

	public void paint (Graphics2D gr, boolean source) {
		boolean v = WidgetAnchor.alternate;
		
		Stroke oldStroke = gr.getStroke ();
		gr.setStroke (stroke);

		gr.drawLine (size/2, size/2,	 size/2, -size/2);
		if (!v) {
			if (optional)
				gr.drawLine (size/2, 0,		 0, 0);
			gr.draw (circle);
			
			gr.setStroke (oldStroke);
		}
	}
}
