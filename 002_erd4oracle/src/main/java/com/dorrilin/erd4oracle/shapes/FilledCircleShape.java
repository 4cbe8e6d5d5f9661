/*
 * Draws a circle of diameter size as a line-oriented anchor end, filled or outlined with a thin
 * round-joined stroke. The path is cached in the constructor, touching the end point (0,0) and
 * centered at (size/2, 0), and paint only fills or strokes it.
 */
package com.dorrilin.erd4oracle.shapes;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;

import org.netbeans.api.visual.anchor.AnchorShape;

/**
 * Shows a circle at the end of the line, filled or outlined.
 * <pre>
 *           Circle center
 *          (SIZE/2, 0)
 *      .---  |
 *         /-----\
 *         \-----/
 * (0, 0)
 * Line end point
 * </pre>
 */
public class FilledCircleShape implements AnchorShape {
  public static final Stroke stroke = new BasicStroke(1, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);

  private int size;
  private boolean filled;
  private GeneralPath outline;

  public FilledCircleShape(int size, boolean filled) {
    this.size = size;
    this.filled = filled;

    outline = new GeneralPath(new Ellipse2D.Float(0, -size/2, size, size));
  }

  public boolean isLineOriented() {
    return true;
  }

  public int getRadius() {
    return size;
  }

  /**
   * A cut of size ends the line at the circle's far edge, so no line shows inside an outlined
   * circle.
   */
  public double getCutDistance() {
    return size;
  }

  public void paint(Graphics2D g, boolean reverse) {
    if (filled) {
      g.fill(outline);
    }
    else {
      Stroke old = g.getStroke();
      g.setStroke(stroke);
      g.draw(outline);

      g.setStroke(old);
    }
  }
}
