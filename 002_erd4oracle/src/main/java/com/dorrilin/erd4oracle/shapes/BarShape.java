package com.dorrilin.erd4oracle.shapes;

import java.awt.Graphics2D;

import org.netbeans.api.visual.anchor.AnchorShape;

/**
 * Shows a line and a bar at the end of it.
 * <pre>
 *
 *   |--
 *
 * (0,0)
 * Line end point
 * </pre>
 */
public class BarShape implements AnchorShape {
  private int size;

  public BarShape(int size) {
    this.size = size;
  }

  public boolean isLineOriented() {
    return true;
  }

  public int getRadius() {
    return size;
  }

  public double getCutDistance() {
    return 0;
  }

  public void paint(Graphics2D g, boolean reverse) {

    g.drawLine(size/2, size/2, size/2, -size/2);


  }
}
