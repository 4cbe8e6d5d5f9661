/*
 * Shows a small movable box at (10, 10) with a vertical list: a title, the notation in use, and
 * the meaning of the PK and FK markers. The widget is its own select provider. Clicking it makes
 * it the scene's focused widget rather than changing the object selection. The move action lets
 * the user drag it anywhere on the overlay where Diagram places it.
 */
package com.dorrilin.erd4oracle.sqldev.dbimport;

import com.dorrilin.erd4oracle.persistence.ERDSceneProperties.ERDNotation;
import com.dorrilin.erd4oracle.sqldev.Resources;

import java.awt.Color;
import java.awt.Point;

import org.netbeans.api.visual.action.ActionFactory;
import org.netbeans.api.visual.action.SelectProvider;
import org.netbeans.api.visual.border.BorderFactory;
import org.netbeans.api.visual.layout.LayoutFactory;
import org.netbeans.api.visual.widget.LabelWidget;
import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;

/**
 * The diagram's legend: the notation of the relationships and the key markers of the tables.
 */
class LegendWidget extends Widget implements SelectProvider {

    LegendWidget(Scene scene, ERDNotation notation) {
        super(scene);
        setLayout(LayoutFactory.createVerticalFlowLayout());
        setBorder(BorderFactory.createLineBorder(1, Color.GRAY));
        setOpaque(true);
        setBackground(Color.WHITE);
        setPreferredLocation(new Point(10, 10));
        addChild(new LabelWidget(scene, Resources.getString("Legend")));
        addChild(new LabelWidget(scene, Resources.getString("Notation") + ": " + notation));
        addChild(new LabelWidget(scene, "PK: " + Resources.getString("Primary key")));
        addChild(new LabelWidget(scene, "FK: " + Resources.getString("Foreign key")));
        getActions().addAction(ActionFactory.createSelectAction(this));
        getActions().addAction(ActionFactory.createMoveAction());
    }

    /**
     * With aiming refused, a press selects at once instead of waiting for a drag-and-release aim.
     */
    public boolean isAimingAllowed(Widget widget, Point localLocation, boolean invertSelection) {
        return false;
    }

    public boolean isSelectionAllowed(Widget widget, Point localLocation, boolean invertSelection) {
        return true;
    }

    /**
     * Only focuses this widget; the scene's selected objects stay as they were.
     */
    public void select(Widget widget, Point localLocation, boolean invertSelection) {
        getScene().setFocusedWidget(this);
    }
}
