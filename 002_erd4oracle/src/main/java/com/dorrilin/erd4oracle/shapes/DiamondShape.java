/*
 * Draws a diamond as a line-oriented anchor end, either filled or outlined with a thin
 * round-joined stroke. The path is built once in the constructor, with its near tip on the end
 * point (0,0) and its far tip at (size,0), so paint only fills or strokes the cached shape.
 */
package com.dorrilin.erd4oracle.shapes;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.GeneralPath;

import org.netbeans.api.visual.anchor.AnchorShape;

/**
 * Shows a diamond at the end of the line, filled or outlined.
 * <pre>
 *           Center
 *          (SIZE/2,0)
 *      .----   |
 *         /\
 *        /  \
 *        \  /
 *         \/
 * (0, 0)
 * Line end point
 * </pre>
 */
public class DiamondShape implements AnchorShape {
  public static final Stroke stroke = new BasicStroke(1, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);

  private int size;
  private boolean filled;
  private GeneralPath outline;

  public DiamondShape(int size, boolean filled) {
    this.size = size;
    this.filled = filled;

    outline = new GeneralPath();
    outline.moveTo(0,0);
    outline.lineTo(size/2f,size/2f);
    outline.lineTo(size,0);
    outline.lineTo(size/2f,-size/2f);
    outline.closePath();
  }

  public boolean isLineOriented() {
    return true;
  }

  public int getRadius() {
    return size;
  }

  /**
   * Cutting by size makes the connection line stop at the diamond's far tip rather than run
   * through it; with size 10, the line ends 10 units before the anchor point.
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
