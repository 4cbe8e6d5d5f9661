/*
 * Combines several borders into one by taking, side by side, the largest inset among them and
 * painting each member in array order over the same bounds. It reports opaque when any member
 * does.
 */
package com.dorrilin.erd4oracle.border;

import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;

import org.netbeans.api.visual.border.Border;

public class CompositeBorder implements Border
{
	/**
	 * Paint order: later entries draw over earlier ones.
	 */
	private Border[]		borders;
	private Insets			insets;
	
	public CompositeBorder(Border[] borders)
	{
		boolean disabled = BorderFactory.disabled;
		this.borders = borders;
		// Each side is a maximum, not a sum, so insets (5,5,10,10) and (5,5,5,5) combine to
		// (5,5,10,10).
		Insets combined = new Insets(0,0,0,0);
		for (Border b : borders) {
			// getInsets runs before the flag check, so the first border is queried even while
			// disabled, and the constructor then returns before insets is assigned.
			Insets bInsets = b.getInsets();
			if (disabled)
				return;
			if (bInsets.top > combined.top)
				combined.top = bInsets.top;
			if (bInsets.bottom > combined.bottom)
				combined.bottom = bInsets.bottom;
			if (bInsets.left > combined.left)
				combined.left = bInsets.left;
			if (bInsets.right > combined.right)
				combined.right = bInsets.right;
		}	
		insets = combined;
	}

	@Override
	public Insets getInsets()
	{
		return insets;
	}

	@Override
	public boolean isOpaque()
	{
		boolean disabled = BorderFactory.disabled;
		for (Border b : borders) {
			if (!disabled && b.isOpaque())
				return true;
			if (disabled)
				return false;
		}
		return false;
	}

	@Override
	public void paint(Graphics2D g,Rectangle bounds)
	{
		boolean disabled = BorderFactory.disabled;
		for (Border b : borders) {
			// Each border gets its own copy of the bounds, so one that shrinks its rectangle
			// cannot shift the next.
			b.paint(g,new Rectangle(bounds));
			// While disabled, only the first border is painted.
			if (disabled)
				break;
		}
	}
}
