/*
 * Draws a diamond whose near tip is at the anchor point and whose far tip lies size pixels along
 * the line. With size 10 the vertices are (0,0), (5,5), (10,0) and (5,-5). It is filled when
 * requested and the shared flag is clear; otherwise it is outlined with a one-pixel round stroke.
 */
package com.dorrilin.erd4oracle.anchor;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.GeneralPath;

import org.netbeans.api.visual.anchor.AnchorShape;

public class DiamondShape implements AnchorShape {
	
	public DiamondShape (int size, boolean filled) {
		this.size  = size;
		this.filled = filled;
		path = new GeneralPath ();
		path.moveTo (0, 0);
		path.lineTo (size/2.0f,  size/2.0f);
		path.lineTo (size,  0);
		path.lineTo (size/2.0f, -size/2.0f);
		path.closePath ();
	}

	public boolean isLineOriented () {
		return true;
	}

	public int getRadius () {
		// The radius equals size, because the far tip lies at x = size.
		return size;
	}

	public static final Stroke stroke = new BasicStroke (
		1.0f,
		BasicStroke.CAP_ROUND,
		BasicStroke.JOIN_ROUND
	);

	private int	size;
	private boolean filled;
	private GeneralPath path;
	
	public double getCutDistance () {
		// The line is cut at the far tip, 10 pixels for the shared instance, so it does not cross
		// the diamond.
		return size;
	}

	public void paint (Graphics2D gr, boolean source) {
		boolean v = WidgetAnchor.alternate;
		
		if (!v && filled)
			gr.fill (path);
		else {
			Stroke oldStroke = gr.getStroke ();
			gr.setStroke (stroke);
			gr.draw (path);
			gr.setStroke (oldStroke);
		}
	}
}
