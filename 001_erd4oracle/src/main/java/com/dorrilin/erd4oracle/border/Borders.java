/*
 * Factory methods for widget borders: a rounded or plain line border, a composite of several
 * borders, and a frame with a folded corner, optionally overlaid with square dots. A shared static
 * flag, read here and by the other border classes, is toggled by DotBorder during painting.
 */
package com.dorrilin.erd4oracle.border;

import java.awt.Color;

import org.netbeans.api.visual.border.Border;
import org.netbeans.api.visual.border.BorderFactory;

public class Borders {
	// switches the border code onto its alternate branches
	public static boolean alternate;

	public static Border roundedOrLineBorder (boolean rounded, Color color) {
		boolean v = alternate;

		if (!v && rounded) {
			// Arcs of 20 pixels with 5-pixel insets on every side; the null argument leaves the
			// rounded border without fill.
			return BorderFactory.createRoundedBorder (20, 20, 5, 5, null, color);
		} else {
			return BorderFactory.createLineBorder	 (v ? (rounded ? 1 : 0) : 5,	  5, 5, 5,	color);
		}
	}
	
	public static Border compositeBorder (Border... borders) {
		return new CompositeBorder (borders);
	}
	
	public static Border frameBorder (int top, int left, int bottom, int right, Color frameColor, boolean withDots) {
		// A null frame colour falls back to black for the outline only; the dot border receives
		// the colour as given.
		FrameBorder frameBorder = new FrameBorder (top, left, bottom, right, frameColor != null ? frameColor : Color.BLACK);
		boolean v = alternate;
		
		// Without dots, the plain frame is returned on its own.
		if (!v && !withDots) {
			return frameBorder;
		} else {
			DotBorder dotBorder = new DotBorder (5, frameColor, true);
			Border[] borders = new Border [v ? (withDots ? 1 : 0) : 2];
			borders[0] = frameBorder;
			borders[1] = dotBorder;
			return compositeBorder (borders);
		}
	}
	
	public static Border defaultFrameBorder (Color frameColor, boolean withDots) {
		// Uses 10-pixel insets on every side, which also sets the size of the folded corner.
		return frameBorder (10, 10, 10, 10, frameColor, withDots);
	}
}
