/*
 * Draws one edge of the diagram with a centred label and keeps its look in step with the diagram's
 * settings. A widget serves either a foreign key (setContent with a constraint) or a view
 * reference (setContent with a view and a reference). Which of constraint and reference is
 * non-null decides the end shapes, the stroke, the label and which display level the edge follows.
 * applyStyle recomputes colour, font, stroke and end shapes from the scene properties; it reruns
 * after content, font or colour changes and on each scene-properties notification. update routes
 * display-level and scene-property changes to the matching refresh, then revalidates.
 */
package com.dorrilin.erd4oracle.properties;

import com.l2fprod.common.propertysheet.Property;
import com.dorrilin.erd4oracle.Diagram;
import com.dorrilin.erd4oracle.anchor.AnchorShapes;
import com.dorrilin.erd4oracle.model.ERFKConstraint;
import com.dorrilin.erd4oracle.model.ERReferencedObject;
import com.dorrilin.erd4oracle.model.ERView;
import com.dorrilin.erd4oracle.persistence.ERDSceneProperties;
import com.dorrilin.erd4oracle.persistence.ERDSceneProperties.ERDNotation;
import com.dorrilin.erd4oracle.persistence.RelationshipDisplayLevel;
import com.dorrilin.erd4oracle.persistence.ViewDisplayLevel;
import com.dorrilin.erd4oracle.propertysheet.DisplayablePropertyProvider;
import com.dorrilin.erd4oracle.view.ColorProperty;
import com.dorrilin.erd4oracle.view.FontProperty;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Stroke;
import java.util.Observable;
import java.util.Observer;

import org.netbeans.api.visual.anchor.AnchorShape;
import org.netbeans.api.visual.layout.LayoutFactory;
import org.netbeans.api.visual.model.ObjectState;
import org.netbeans.api.visual.widget.ConnectionWidget;
import org.netbeans.api.visual.widget.LabelWidget;
import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;

/**
 * Edge of the diagram: a foreign key from the referenced parent table (source) to the child table that
 * holds the key's columns (target), or a reference from a view (source) to a table or view it reads
 * (target). The end shapes follow the scene's notation, the label and routing the display levels.
 */
public class RelationWidget extends ConnectionWidget implements Observer, DisplayablePropertyProvider {

  /**
   * Both strokes are 1 pixel wide; DASHED draws 5-pixel dashes with 5-pixel gaps.
   */
  private static final Stroke SOLID = new BasicStroke(1f);
  private static final Stroke DASHED = new BasicStroke(1f, BasicStroke.CAP_BUTT,
      BasicStroke.JOIN_MITER, 10f, new float[] {5f, 5f}, 0f);

  private final String title;
  private final LabelWidget label;
  /**
   * Set only for a foreign-key edge and null for a view reference; the shape and stroke choices
   * test it.
   */
  private ERFKConstraint constraint;
  private ERView view;
  /**
   * Set only for a view reference; with constraint null it selects the hollow triangle at the
   * child end.
   */
  private ERReferencedObject reference;
  /**
   * Per-edge overrides; null means the scene's default font and line colour apply.
   */
  private Font currentFont;
  private Color currentLineColor;

  public RelationWidget(Scene scene, String title) {
    super(scene);
    this.title = title;
    label = new LabelWidget(scene);
    label.setOpaque(false);
    addChild(label);
    // Keeps the label at the middle of the path, at 0.5 of its length.
    setConstraint(label, LayoutFactory.ConnectionWidgetLayoutAlignment.CENTER, 0.5f);
  }

  private ERDSceneProperties getSceneProperties() {
    return ((Diagram) getScene()).getSaveObject().getSceneProperties();
  }

  /** Shows a foreign key. */
  public void setContent(ERFKConstraint constraint) {
    this.constraint = constraint;
    setToolTipText(constraint.getFullyQualifiedName());
    updateLabel(((Diagram) getScene()).getSaveObject().getRelationshipDisplayLevel());
    // Must follow the assignment of constraint, because applyStyle picks the stroke and the end
    // shapes from it.
    applyStyle();
  }

  /** Shows the reference of a view to a table or view. */
  public void setContent(ERView view, ERReferencedObject reference) {
    this.view = view;
    this.reference = reference;
    setToolTipText(title);
    label.setVisible(false);
    // applyStyle sets the stroke only when constraint is non-null, so this dashed line stays for
    // references.
    setStroke(DASHED);
    updateReference(((Diagram) getScene()).getSaveObject().getViewDisplayLevel());
    applyStyle();
  }

  public ERFKConstraint getContent() {
    return constraint;
  }

  public ERReferencedObject getReference() {
    return reference;
  }

  public Widget getLabel() {
    return label;
  }

  public Font getCurrentFont() {
    return currentFont;
  }

  public void setCurrentFont(Font font) {
    this.currentFont = font;
    applyStyle();
    ((Diagram) getScene()).markChanged();
  }

  public Color getCurrentLineColor() {
    return currentLineColor;
  }

  public void setCurrentLineColor(Color color) {
    this.currentLineColor = color;
    applyStyle();
    ((Diagram) getScene()).markChanged();
  }

  /** Shape at the parent (one) end. */
  public void setSourceAnchorShape(ERDNotation notation) {
    setSourceAnchorShape(parentShape(notation));
  }

  /** Shape at the child (many) end. */
  public void setTargetAnchorShape(ERDNotation notation) {
    setTargetAnchorShape(childShape(notation));
  }

  private AnchorShape childShape(ERDNotation notation) {
    if (constraint == null) {
      // An edge without a constraint ends in a hollow triangle when it is a view reference, and
      // has no shape when it has neither kind of content.
      return reference != null ? AnchorShape.TRIANGLE_HOLLOW : AnchorShape.NONE;
    }
    if (notation == ERDNotation.IDEF1X) {
      return AnchorShapes.filledCircle;
    }
    // IE: one child per parent when the key's columns are the child's primary or alternate key
    return constraint.isFKexactPK() || constraint.isFKexactAK()
        ? AnchorShapes.barWithCircle : AnchorShapes.crowFoot;
  }

  private AnchorShape parentShape(ERDNotation notation) {
    if (constraint == null) {
      return AnchorShape.NONE;
    }
    if (notation == ERDNotation.IDEF1X) {
      // optional non-identifying relationship
      return constraint.isNonIdentifyingRelationship() && constraint.isFKColumnsNull()
          ? AnchorShapes.diamond : AnchorShape.NONE;
    }
    // At the IE parent end, barWithCircle is used when isFKColumnsNull holds, and tick otherwise.
    return constraint.isFKColumnsNull() ? AnchorShapes.barWithCircle : AnchorShapes.tick;
  }

  private void applyStyle() {
    ERDSceneProperties p = getSceneProperties();
    // One colour serves both the line and the label text.
    Color line = currentLineColor != null ? currentLineColor : p.getLineColor();
    setLineColor(line);
    label.setForeground(line);
    label.setFont(currentFont != null ? currentFont : p.getDefaultFont());
    if (constraint != null) {
      // IDEF1X draws non-identifying relationships dashed
      setStroke(p.getNotation() == ERDNotation.IDEF1X && constraint.isNonIdentifyingRelationship()
          ? DASHED : SOLID);
    }
    // Anchors may not be attached yet; once they are, a later applyStyle or the public notation
    // setters set the shapes.
    if (getSourceAnchor() != null) {
      setSourceAnchorShape(p.getNotation());
    }
    if (getTargetAnchor() != null) {
      setTargetAnchorShape(p.getNotation());
    }
  }

  private void updateLabel(RelationshipDisplayLevel level) {
    label.setVisible(level.getShowRelationshipName());
    // Shows the owner-qualified name or the bare constraint name, as the display level chooses.
    label.setLabel(level.getShowRelationshipOwner() ? constraint.getFullyQualifiedName() : constraint.getName());
    // The scene hands out the router for orthogonal or direct lines.
    setRouter(((Diagram) getScene()).getRouter(level.isOrthogonalLines()));
  }

  private void updateReference(ViewDisplayLevel level) {
    // Hides or shows the whole edge, not just its label.
    setVisible(level.isShowReferences());
    setRouter(((Diagram) getScene()).getRouter(level.isOrthogonalLines()));
  }

  @Override
  public void notifyStateChanged(ObjectState previousState, ObjectState state) {
    super.notifyStateChanged(previousState, state);
    // Hovering a foreign-key edge asks the child table's widget to highlight the key; passing
    // isHovered lets the highlight clear when the pointer leaves.
    if (constraint != null && getTargetAnchor() != null
        && getTargetAnchor().getRelatedWidget() instanceof TableWidget) {
      ((TableWidget) getTargetAnchor().getRelatedWidget()).highlightForeignKey(constraint, state.isHovered());
    }
  }

  public void update(Observable o, Object arg) {
    // Checked against constraint because updateLabel reads it, so a view edge would otherwise fail
    // on null; in the same way, view display levels only touch edges that have a reference.
    if (o instanceof RelationshipDisplayLevel && constraint != null) {
      updateLabel((RelationshipDisplayLevel) o);
    }
    if (o instanceof ViewDisplayLevel && reference != null) {
      updateReference((ViewDisplayLevel) o);
    }
    if (o instanceof ERDSceneProperties) {
      applyStyle();
    }
    // Runs for every notification, even one that no branch handled.
    revalidate();
  }

  public Property[] getDisplayableProperties() {
    return new Property[] {new ColorProperty(), new FontProperty()};
  }

  /**
   * Returns the title given at construction, which is also the tooltip of view references.
   */
  @Override
  public String toString() {
    return title;
  }
}
