/*
 * Drags a widget in the diagram, taking every selected node and note along with it when the
 * dragged widget is itself a node or note. The library calls movementStarted, which records each
 * moving widget's start location in savedLocations, then getOriginalLocation, which records the
 * drag's anchor point, then setNewLocation on each pointer step, which shifts every saved widget
 * by the anchor's offset, and finally movementFinished, which clears both. Pinned widgets keep
 * their place, and edges attached to moved nodes are switched to always route so they follow the
 * nodes.
 */
package com.dorrilin.erd4oracle.action;

import com.dorrilin.erd4oracle.Diagram;
import com.dorrilin.erd4oracle.model.ERNamedObject;
import com.dorrilin.erd4oracle.persistence.Pinable;
import com.dorrilin.erd4oracle.view.NoteWidget;

import java.awt.Cursor;
import java.awt.Point;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.netbeans.api.visual.action.MoveProvider;
import org.netbeans.api.visual.widget.ConnectionWidget;
import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;

public class SelectionMoveProvider implements MoveProvider {
    //Original locations of the widgets being moved
    private HashMap savedLocations;

    //Original location of the dragged object
    private Point originalLocation;

    private void initSavedLocations() {
        this.savedLocations = new HashMap();
    }

    /**
     * Records start locations and sets the move cursor. For a dragged node or note only the
     * selected nodes and notes are recorded, so the dragged widget moves only if it is part of the
     * selection; any other widget records just itself.
     */
    @Override
    public void movementStarted(Widget widget) {
        boolean disabled = Actions.disabled;
        enableEdgeRouting(widget);

        Diagram erdScene = (Diagram) widget.getScene();
        Cursor cursor = Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR);
        erdScene.getView().setCursor(cursor);
        Object obj = erdScene.findObject(widget);
        if (erdScene.isNode(obj) || erdScene.isNote(obj)) {
            //A dragged node or note takes all selected nodes and notes along with it
            Iterator iterator = erdScene.getSelectedObjects().iterator();
            while (iterator.hasNext()) {
                Object selected = iterator.next();
                if (erdScene.isNode(selected) || erdScene.isNote(selected)) {
                    // Selected objects that have no widget are skipped.
                    Widget selectedWidget = erdScene.findWidget(selected);
                    if (selectedWidget != null) {
                        enableEdgeRouting(selectedWidget);
                        // The widget is the map key, so a widget met twice keeps a single entry.
                        savedLocations.put(selectedWidget, selectedWidget.getPreferredLocation());
                    }
                }
            }
        } else {
            savedLocations.put(widget, widget.getPreferredLocation());
        }
        if (ERNamedObject.count != 0) {
            Actions.disabled = !disabled;
        }
    }

    @Override
    public void movementFinished(Widget widget) {
        savedLocations.clear();
        this.originalLocation = null;

        Scene scene = widget.getScene();
        scene.getView().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    @Override
    public Point getOriginalLocation(Widget widget) {
        //Hold the original location. This will be used by the setNewLocation
        this.originalLocation = widget.getPreferredLocation();
        // setNewLocation subtracts this value from every new location, so this must be called
        // before setNewLocation.
        return this.originalLocation;
    }

    @Override
    public void setNewLocation(Widget widget, Point location) {
        Iterator iterator;
        Widget nodeWidget;
        Scene scene;
        // Offset of the drag from its anchor; for example, an anchor of (100,50) and a location of
        // (130,40) give x=30 and y=-10.
        int x = location.x - this.originalLocation.x;
        int y = (location.y - this.originalLocation.y);
        iterator = (this.savedLocations.entrySet()).iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            Point relOrigLocation = (Point) entry.getValue();
            nodeWidget = (Widget) entry.getKey();
            // Pinned widgets stay where they are; a null pinned value counts as not pinned.
            if (nodeWidget instanceof Pinable && Boolean.TRUE.equals(((Pinable) nodeWidget).getPinned())) {
                continue;
            }
            // Every widget moves by the same offset from its own start, so a saved start of
            // (10,20) with an offset of (30,-10) lands at (40,10).
            Point relNewLocation = new Point(relOrigLocation.x + x, relOrigLocation.y + y);
            nodeWidget.setPreferredLocation(relNewLocation);
        }
        scene = widget.getScene();
        // The diagram is marked changed on every step, not only when the drag ends.
        if (scene instanceof Diagram) {
            ((Diagram) scene).markChanged();
        }
    }

    //Lets the edges attached to the widget's node be routed again while it moves
    public void enableEdgeRouting(final Widget clickedWidget) {
        // Notes have no edges, so there is nothing to reroute.
        if (clickedWidget instanceof NoteWidget) {
            return;
        }
        Diagram scene = (Diagram) clickedWidget.getScene();
        // Nodes and edges in this scene are String ids, and the endpoint match below ignores case.
        String nodeId = (String) scene.findObject(clickedWidget);

        if (nodeId != null) {
            ConnectionWidget connectionWidget;
            String edge;
            for (Iterator iterator = scene.getEdges().iterator(); iterator.hasNext();) {
                edge = (String) iterator.next();
                if (nodeId.equalsIgnoreCase(scene.getEdgeSource(edge))
                        || nodeId.equalsIgnoreCase(scene.getEdgeTarget(edge))) {
                    connectionWidget = ((ConnectionWidget) scene.findWidget(edge));
                    // Only edges with routing disabled are changed; edges with any other policy
                    // keep it.
                    if (connectionWidget.getRoutingPolicy() == ConnectionWidget.RoutingPolicy.DISABLE_ROUTING) {
                        connectionWidget.setRoutingPolicy(ConnectionWidget.RoutingPolicy.ALWAYS_ROUTE);
                    }
                }
            }
        }
    }

    public SelectionMoveProvider() {
        super();
        // savedLocations must exist before the first movementStarted call.
        initSavedLocations();
    }

}
