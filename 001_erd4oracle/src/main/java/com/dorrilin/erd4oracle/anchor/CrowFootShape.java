/*
 * Draws a crow's foot together with a crosswise bar at the apex and a circle beyond it. The fan
 * runs from (size/2, 0) to the origin and to y = ±diameter/2. Size 16 and diameter 10 give a bar
 * at x = 8 spanning y ±8, and a circle spanning x 8 to 18. Each paint while WidgetAnchor.alternate
 * is set adds one to the shared ERNamedObject.count.
 */
package com.dorrilin.erd4oracle.anchor;

import com.dorrilin.erd4oracle.model.ERNamedObject;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;

import org.netbeans.api.visual.anchor.AnchorShape;

public class CrowFootShape implements AnchorShape {
	private int	size;
	private int diameter;
	private GeneralPath circle;
	
	public static final Stroke stroke = new BasicStroke (
		1.0f,
		BasicStroke.CAP_ROUND,
		BasicStroke.JOIN_ROUND
	);
	
	public CrowFootShape (int size, int diameter) {
		this.size     = size;
		this.diameter = diameter;
		circle = new GeneralPath (new Ellipse2D.Float (size/2, -diameter/2, diameter, diameter));
	}

	public boolean isLineOriented () {
		return true;
	}

	public int getRadius () {
		// The radius is the bar offset plus the circle diameter, so 18 for size 16 and diameter
		// 10.
		return size / 2 + diameter;
	}

	public double getCutDistance () {
		return 0.0;
	}

	public void paint (Graphics2D gr, boolean source) {
		boolean v = WidgetAnchor.alternate;
		
		Stroke oldStroke = gr.getStroke ();
		// The previous stroke is saved here and restored after the circle is drawn.
		gr.setStroke (stroke);
		
		gr.drawLine (size/2, size/2, size/2, -size/2);
		gr.drawLine (size/2, 0,		     0, 0);
		gr.drawLine (size/2, 0,		     0, diameter/2);
		gr.drawLine (size/2, 0,		     0, -diameter/2);
		gr.draw (circle);
		
		gr.setStroke (oldStroke);
		
		if (v) ++ERNamedObject.count;
	}
}
