/*
 * Chooses where a connection meets its widget: the midpoint of one side of the widget's scene
 * bounds, plus the direction the line leaves in. The side is picked by comparing this anchor's
 * scene location with the opposite end's location. The static flag is shared with the shape
 * classes, which read it while painting.
 */
package com.dorrilin.erd4oracle.anchor;

import java.awt.Point;
import java.awt.Rectangle;

import org.netbeans.api.visual.anchor.Anchor;
import org.netbeans.api.visual.anchor.Anchor.Direction;
import org.netbeans.api.visual.anchor.Anchor.Entry;
import org.netbeans.api.visual.anchor.Anchor.Result;
import org.netbeans.api.visual.widget.Widget;
import org.netbeans.modules.visual.util.GeomUtil;

public class WidgetAnchor extends Anchor {
	private AnchorSide position;
	// switches the anchor and shape code onto its alternate branches
	public static boolean alternate;
	
	public WidgetAnchor (Widget widget, AnchorSide position) {
		super (widget);
		this.position = position;
	}

	/**
	 * Bounds are converted to scene coordinates so that they can be compared with the two scene
	 * locations fetched above.
	 */
	public Result compute (Entry entry) {
		Point location = getRelatedSceneLocation ();
		Point oppositeLocation = getOppositeSceneLocation (entry);
		Widget widget = getRelatedWidget ();
		Rectangle bounds = widget.convertLocalToScene (widget.getBounds ());
		Point center = GeomUtil.center (bounds);
		// When this widget is the connection's target widget, the side is fixed regardless of
		// geometry: SOURCE gives the bottom centre, and any other position gives the right middle.
		if (widget == entry.getAttachedConnectionWidget ().getTargetAnchor ().getRelatedWidget ()) {
			if (position == AnchorSide.SOURCE)
				return new Result (new Point (center.x, bounds.y + bounds.height), Direction.BOTTOM);
			else
				return new Result (new Point (bounds.x + bounds.width, center.y), Direction.RIGHT);
		}
		
		// Positive dx means this end lies right of the opposite end; positive dy means it lies
		// below, since scene y grows downward.
		int dx = location.x - oppositeLocation.x;
		int dy = location.y - oppositeLocation.y;
		boolean v = alternate;
		
		// With the flag clear, a mostly vertical offset picks top or bottom. For example, location
		// (100,200) and opposite (120,50) give dx -20 and dy 150, so the result is the top centre.
		// A tie, where |dx| equals |dy|, falls through to the horizontal sides.
		if (
			!v
			&&
			Math.abs (dx) < Math.abs (dy)
		) {
			if (location.y >= oppositeLocation.y)
				return new Result (new Point (center.x, bounds.y), Direction.TOP);
			else
				return new Result (new Point (center.x, bounds.y + bounds.height), Direction.BOTTOM);
		} else if (v ? Math.abs (dx) >= Math.abs (dy) : location.x >= oppositeLocation.x) {
			return new Result (new Point (bounds.x, center.y), Direction.LEFT);
		} else {
			return new Result (new Point (bounds.x + bounds.width, center.y), Direction.RIGHT);
		}
	}
}
