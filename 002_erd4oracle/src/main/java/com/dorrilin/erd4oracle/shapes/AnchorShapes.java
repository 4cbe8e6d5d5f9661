package com.dorrilin.erd4oracle.shapes;

import com.dorrilin.erd4oracle.anchor.AnchorSide;
import com.dorrilin.erd4oracle.anchor.WidgetAnchor;
import org.netbeans.api.visual.anchor.Anchor;
import org.netbeans.api.visual.anchor.AnchorShape;
import org.netbeans.api.visual.widget.Widget;

/**
 * Holds the anchor shapes used for ER diagram connections.
 *
 */
public class AnchorShapes {
  public static final AnchorShape filledCircle = new FilledCircleShape(10, true);
  public static final AnchorShape diamond = new DiamondShape(10, false);
  public static final AnchorShape bar = new BarShape(16);
  public static final AnchorShape plainRing = new OptionalRingShape(16, 10, false);
  public static final AnchorShape extendedRing = new OptionalRingShape(16, 10, true);
  public static final AnchorShape manyBar = new ManyBarShape(16,10);
  public static final AnchorShape crowFoot = new CrowFootShape(16,10);

  /**
   * Creates an anchor for the given widget.
   *
   * @param widget widget to create anchor to
   * @param kind anchoring rules
   * @return anchor, or null if the widget is null
   */
  public static Anchor createAnchor(Widget widget, AnchorSide kind) {
    return widget != null ? new WidgetAnchor(widget,kind) : null;
  }


}
