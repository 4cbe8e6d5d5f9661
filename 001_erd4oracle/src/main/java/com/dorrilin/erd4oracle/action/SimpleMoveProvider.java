/*
 * Moves a single widget straight to each location the library supplies, with no offset
 * bookkeeping. The owning diagram is marked changed once, when the drag ends; scenes of other
 * types are left unmarked.
 */
package com.dorrilin.erd4oracle.action;

import com.dorrilin.erd4oracle.Diagram;

import java.awt.Point;

import org.netbeans.api.visual.action.MoveProvider;
import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;

public class SimpleMoveProvider implements MoveProvider {
    public void movementStarted(Widget widget) {
    }

    public void movementFinished(Widget widget) {
        Scene scene = widget.getScene();
        if (!(scene instanceof Diagram)) {
            return;
        }
        ((Diagram) scene).markChanged();
    }

    public Point getOriginalLocation(Widget widget) {
        return widget.getPreferredLocation();
    }

    public void setNewLocation(Widget widget, Point location) {
        widget.setPreferredLocation(location);
    }
}
