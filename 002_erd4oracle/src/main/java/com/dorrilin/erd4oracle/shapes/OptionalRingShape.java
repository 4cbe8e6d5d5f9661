/*
 * Draws a line-oriented anchor end made of a bar across the line at size/2 and a ring of diameter
 * ringSize beyond it. When extended, the connection line stops at the bar (cut distance size/2),
 * and paint draws its own stroke from the bar to the end point. Otherwise the cut distance is 0.
 */
package com.dorrilin.erd4oracle.shapes;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;

import org.netbeans.api.visual.anchor.AnchorShape;

/**
 * Shows a bar and a ring beyond it. When extended, a line also runs
 * from the bar to the line end point.
 */
public class OptionalRingShape implements AnchorShape {
  public static final Stroke stroke = new BasicStroke(1, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);

  private int size;
  private int ringSize;
  private boolean extended;
  private GeneralPath outline;

  public OptionalRingShape(int size, int ringSize, boolean extended) {
    this.size = size;
    this.ringSize = ringSize;
    this.extended = extended;

    outline = new GeneralPath(new Ellipse2D.Float(size/2, -ringSize/2, ringSize, ringSize));

  }

  public boolean isLineOriented() {
    return true;
  }

  public int getRadius() {
    return size/2 + ringSize;
  }

  public double getCutDistance() {
    // With size 16, an extended shape cuts at 16/2 = 8, the bar's distance from the end point.
    return extended ? size/2 : 0;
  }

  public void paint(Graphics2D g, boolean reverse) {
    Stroke old = g.getStroke();
    g.setStroke(stroke);

    g.drawLine(size/2, size/2, size/2, -size/2);
    if (extended) {
      g.drawLine(size/2,0,0,0);
    }

    g.draw(outline);

    g.setStroke(old);

  }
}
