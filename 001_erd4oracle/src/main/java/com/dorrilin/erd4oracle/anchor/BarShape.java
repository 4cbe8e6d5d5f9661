/*
 * Draws one tick across the connection line at x = size/2. With size 16 it spans y = 8 to y = -8
 * at x = 8.
 */
package com.dorrilin.erd4oracle.anchor;

import java.awt.Graphics2D;

import org.netbeans.api.visual.anchor.AnchorShape;

public class BarShape implements AnchorShape {
	
	private int	size;
	
	public BarShape (int size) {
		this.size = size;
	}

	public boolean isLineOriented () {
		return true;
	}

	/**
	 * Reports the full size, 16, although the tick itself sits at x = 8.
	 */
	public int getRadius () {
		return size;
	}

	public double getCutDistance () {
		return 0.0;
	}

	public void paint (Graphics2D gr, boolean source) {
		gr.drawLine (size/2, size/2,	 size/2, -size/2);
	}
}
