/*
 * Draws a line-oriented anchor end with three parts: a bar across the line at size/2, a
 * three-stroke crow's foot fanning from that point toward the end point, and a ring of diameter
 * ringSize beyond the bar. The fields are declared below the methods, but the constructor sets
 * them before any paint call.
 */
package com.dorrilin.erd4oracle.shapes;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;

import org.netbeans.api.visual.anchor.AnchorShape;

/**
 * Shows a bar, a crow's foot and a ring beyond them.
 */
public class ManyBarShape implements AnchorShape {
    public ManyBarShape(int size, int ringSize) {
        this.size = size;
        this.ringSize = ringSize;
        outline = new GeneralPath(new Ellipse2D.Float(size / 2, -ringSize / 2, ringSize, ringSize));
    }

    public boolean isLineOriented() {
        return true;
    }

    public int getRadius() {
        return size / 2 + ringSize;
    }

    public double getCutDistance() {
        return 0;
    }

    public void paint(Graphics2D g, boolean reverse) {
        Stroke old = g.getStroke();
        g.setStroke(stroke);
        // With size 16, the bar runs from (8,8) to (8,-8), 16 units long and at a right angle to
        // the line.
        g.drawLine(size / 2, size / 2, size / 2, -size / 2);
        g.drawLine(size / 2, 0, 0, 0);
        g.drawLine(size / 2, 0, 0, ringSize / 2);
        g.drawLine(size / 2, 0, 0, -ringSize / 2);

        g.draw(outline);
        g.setStroke(old);
    }

    public static final Stroke stroke = new BasicStroke(1, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
    private int size;
    private int ringSize;
    private GeneralPath outline;
}
