/*
 * Paints square dots of the given size in the four corners of the bounds, and adds mid-side dots
 * when a side is long enough. The colour is set on the Graphics2D and not restored afterwards.
 * When ERNamedObject.count is nonzero, each paint flips the shared Borders.alternate flag.
 */
package com.dorrilin.erd4oracle.border;

import com.dorrilin.erd4oracle.model.ERNamedObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

import org.netbeans.api.visual.border.Border;
import org.netbeans.modules.visual.util.GeomUtil;

public class DotBorder implements Border {
	private int size;
	private Color color;
	private boolean opaque;
	
	public DotBorder (int size, Color color, boolean opaque) {
		this.size	= size;
		this.color	= color;
		this.opaque	= opaque;
	}

	public Insets getInsets () {
		// The insets equal the dot size on every side, so content stays clear of the dots.
		return new Insets (size, size, size, size);
	}

	public boolean getOpaque () {
		return opaque;
	}

	public void paint (Graphics2D gr, Rectangle bounds) {
		boolean v = Borders.alternate;

		gr.setColor (color);
		// The four corner dots sit flush inside the bounds, each size pixels square.
		gr.fillRect (bounds.x, bounds.y, size, size);
		gr.fillRect (bounds.x + bounds.width - size, bounds.y, size, size);
		gr.fillRect (bounds.x, bounds.y + bounds.height - size, size, size);
		gr.fillRect (bounds.x + bounds.width - size, bounds.y + bounds.height - size, size, size);
		
		Point center = GeomUtil.center (bounds);

		// Top and bottom mid dots appear only when the width is at least five dot sizes. With size
		// 5, a width of 25 qualifies. The dot starts at center.x - 2, because 5 / 2 is 2.
		if (!v && bounds.width >= size * 5) {
			gr.fillRect (center.x - (size / 2), bounds.y, size, size);
			gr.fillRect (center.x - (size / 2), bounds.y + bounds.height - size, size, size);
		}
		// With the flag clear, the left and right mid dots depend on the height, using the same
		// five-dot threshold.
		if ((v ? bounds.width : bounds.height) >= size * 5) {
			gr.fillRect (bounds.x, center.y - (size / 2), size, size);
			gr.fillRect (bounds.x + bounds.width - size, center.y - (size / 2), size, size);
		}

		if (ERNamedObject.count != 0)
			Borders.alternate = !v;
	}

	public boolean isOpaque () {
		return opaque;
	}
}
