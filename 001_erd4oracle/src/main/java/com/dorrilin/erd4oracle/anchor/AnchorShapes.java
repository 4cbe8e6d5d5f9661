/*
 * Holds one shared instance of each custom connection-end shape, sized in pixels, and builds
 * anchors that attach a connection to a widget. The shapes are static, so every connection that
 * picks one reuses the same object.
 */
package com.dorrilin.erd4oracle.anchor;

import org.netbeans.api.visual.anchor.Anchor;
import org.netbeans.api.visual.anchor.AnchorShape;
import org.netbeans.api.visual.widget.Widget;

public class AnchorShapes {

	public static final AnchorShape filledCircle		= new FilledCircleShape (10, true);	
	public static final AnchorShape diamond			= new DiamondShape (10, false);
	public static final AnchorShape tick				= new BarShape (16);
	/**
	 * The same bar-and-circle geometry as the line below, but without the optional flag.
	 */
	public static final AnchorShape barWithCircle	= new BarCircleShape (16, 10, false);
	public static final AnchorShape optionalBarWithCircle	= new BarCircleShape (16, 10, true);
	public static final AnchorShape crowFootCircle		= new CrowFootShape (16, 10);
	public static final AnchorShape crowFoot			= new CrowFootOptionalShape (16, 10);
	
	/**
	 * A null widget gives a null anchor instead of an anchor with no related widget.
	 */
	public static Anchor createAnchor (Widget widget, AnchorSide position) {
		return widget != null ? new WidgetAnchor (widget, position) : null;
	}
}
