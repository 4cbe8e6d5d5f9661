/*
 * Drags a widget across its scene with the left mouse button and holds the mouse lock between
 * press and release. A press records the widget, its starting location from the MoveProvider and
 * the press point in scene coordinates. Each drag adds the pointer's offset to that location and
 * passes the result through the MoveStrategy before the provider applies it. Release clears the
 * state and calls movementFinished. While Control is held, movementStarted is skipped and drags
 * move nothing.
 */
package com.dorrilin.erd4oracle.action;

import java.awt.Point;
import java.awt.event.MouseEvent;

import org.netbeans.api.visual.action.MoveProvider;
import org.netbeans.api.visual.action.MoveStrategy;
import org.netbeans.api.visual.action.WidgetAction;
import org.netbeans.api.visual.action.WidgetAction.State;
import org.netbeans.api.visual.action.WidgetAction.WidgetMouseEvent;
import org.netbeans.api.visual.widget.Widget;

/**
 * Moves given widget in it's scene
 * 
 */
public final class WidgetMoveAction extends WidgetAction.LockedAdapter {

    private MoveProvider provider;

    private MoveStrategy strategy;
    
    /**
     * Non-null from an accepted press until a handled release; isLocked reports exactly that.
     */
    private Widget movedWidget = null;

    private Point pressScenePoint = null;

    private Point originalLocation = null;

    /**
     * Kept only until the first drag, so a release at the press point is handled as a click
     * without moving the widget.
     */
    private Point pressPoint = null;

    private boolean controlDown = false;

    public WidgetMoveAction(MoveStrategy strategy, MoveProvider provider) {
        this.strategy = strategy;
        this.provider = provider;
    }

    protected boolean isLocked() {
        return movedWidget != null;
    }

    public State mousePressed(Widget widget, WidgetMouseEvent event) {
        controlDown = event.isControlDown();

        // During a move, a further press keeps the lock on this action instead of starting another
        // move.
        if (isLocked()) {
            return State.createLocked(widget, this);
        }

        // Only a single left-button click starts a move; double clicks and other buttons are
        // rejected.
        if (event.getButton() == MouseEvent.BUTTON1 && event.getClickCount() == 1) {
            movedWidget = widget;
            pressPoint = event.getPoint();

            originalLocation = provider.getOriginalLocation(widget);
            // Falls back to (0,0) so the offset arithmetic in updateLocation does not read a null
            // point.
            if (originalLocation == null) {
                originalLocation = new Point();
            }

            pressScenePoint = widget.convertLocalToScene(event.getPoint());

            if (!controlDown) {
                provider.movementStarted(widget);
            }
            return State.createLocked(widget, this);
        } else {
            return State.REJECTED;
        }
    }

    public State mouseReleased(Widget widget, WidgetMouseEvent event) {
        controlDown = event.isControlDown();

        boolean handled;
        if (this.pressPoint != null && this.pressPoint.equals(event.getPoint())) {
            handled = true;
        } else {
            handled = updateLocation(widget, event.getPoint());
        }

        // A release over a widget other than the moved one is not handled, so the state and the
        // lock stay in place.
        if (handled) {
            movedWidget = null;
            pressScenePoint = null;
            originalLocation = null;
            pressPoint = null;

            provider.movementFinished(widget);
        }

        return handled ? State.CONSUMED : State.REJECTED;
    }

    public State mouseDragged(Widget widget, WidgetMouseEvent event) {
        controlDown = event.isControlDown();

        if (updateLocation(widget, event.getPoint())) {
            return State.createLocked(widget, this);
        }

        return State.REJECTED;
    }

    private boolean updateLocation(Widget widget, Point dragPoint) {
        if (movedWidget != widget) {
            return false;
        }
        pressPoint = null;

        Point scenePoint = widget.convertLocalToScene(dragPoint);
        // Example: original (100,50), press at scene (10,10) and drag to scene (25,4) give
        // (100+25-10, 50+4-10) = (115,44).
        Point newLocation = new Point(originalLocation.x + scenePoint.x - pressScenePoint.x, originalLocation.y + scenePoint.y - pressScenePoint.y);

        // With Control held, the location is computed but not applied, and the drag still counts
        // as handled.
        if (controlDown) {
            return true;
        }

        provider.setNewLocation(widget, strategy.locationSuggested(widget, originalLocation, newLocation));

        return true;
    }
}
