/*
 * Draws a circle of diameter size whose left edge touches the anchor point and whose centre lies
 * on the line. It is filled when requested and the shared flag is clear; otherwise it is outlined
 * with a one-pixel stroke, which is restored afterwards.
 */
package com.dorrilin.erd4oracle.anchor;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;

import org.netbeans.api.visual.anchor.AnchorShape;

public class FilledCircleShape implements AnchorShape{
	private int	size;
	private boolean filled;
	private GeneralPath circle;
	
	public static final Stroke stroke = new BasicStroke (
		1.0f,
		BasicStroke.CAP_ROUND,
		BasicStroke.JOIN_ROUND
	);
	
	public FilledCircleShape (int size, boolean filled) {
		this.size  = size;
		this.filled = filled;
		// The top edge is -size/2 with integer division: size 10 gives -5, centred; size 11 also
		// gives -5, leaving the circle half a pixel low.
		circle = new GeneralPath (new Ellipse2D.Float (0, -size/2, size, size));
	}

	public boolean isLineOriented () {
		return true;
	}

	public int getRadius () {
		return size;
	}

	public double getCutDistance () {
		// The line is cut at the circle's far edge, x = size, so it does not run through the
		// circle.
		return size;
	}

	public void paint (Graphics2D gr, boolean source) {
		boolean v = WidgetAnchor.alternate;
		
		if (!v && filled)
			gr.fill (circle);
		else {
			Stroke oldStroke = gr.getStroke ();
			gr.setStroke (stroke);
			gr.draw (circle);
			gr.setStroke (oldStroke);
		}
	}
}
