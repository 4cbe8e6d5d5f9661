/*
 * Zooms the scene on mouse wheel movement while all of the scene's zoom modifiers are held,
 * scaling the zoom factor by zoomStep for each notch. When the scene has a view, it scrolls so the
 * point under the cursor stays at the same screen spot. For a Diagram it then prepares the zoom,
 * copies the new factor to the linked scene and refreshes.
 */
package com.dorrilin.erd4oracle.action;

import com.dorrilin.erd4oracle.Diagram;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;

import org.netbeans.api.visual.action.WidgetAction;
import org.netbeans.api.visual.action.WidgetAction.State;
import org.netbeans.api.visual.action.WidgetAction.WidgetMouseWheelEvent;
import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;

/**
 *  Action that zooms the scene when the mouse wheel is moved with the zoom modifiers held
 *
 */
public class ZoomWheelAction extends WidgetAction.Adapter {

    /**
     * Ratio per wheel notch: with 1.2, a rotation of 2 gives a factor of 1/1.44, about 0.69, and a
     * rotation of -1 gives 1.2.
     */
    private double zoomStep;
    
    public ZoomWheelAction(double zoomStep) {
        this.zoomStep = zoomStep;
    }
  
    @Override
    public State mouseWheelMoved (Widget widget, WidgetMouseWheelEvent event) {
        Scene scene = widget.getScene();
        int modifiers = scene.getInputBindings ().getZoomActionModifiers ();
        int centeredModifiers = event.getModifiers () & modifiers;
        double factor = 1;
        int count = event.getWheelRotation();
        // Extra modifiers are allowed, but every zoom modifier bit must be present.
        if (centeredModifiers != modifiers)
            return State.REJECTED;
        for (; count > 0; count --)
            factor /= zoomStep;
        for (; count < 0; count ++)
            factor *= zoomStep;
        double scale = scene.getZoomFactor ();
        JComponent view = scene.getView ();
        if (view != null) {
            // scale saving view position
            Rectangle rect = view.getVisibleRect ();
            Point sp = widget.convertLocalToScene(event.getPoint());
            Point vp = scene.convertSceneToView(sp);
            scene.setZoomFactor (factor * scale);
            // Validation before the second conversion makes the conversion use the new zoom.
            scene.validate ();
            Point vp2 = scene.convertSceneToView(sp);
            // Keeps the cursor's offset within the visible rectangle the same before and after
            // zooming, so the scene point under the cursor stays under it.
            Point vp3 = new Point (vp2.x - (vp.x - rect.x), vp2.y - (vp.y - rect.y));
            rect = new Rectangle (vp3, rect.getSize ());
            view.scrollRectToVisible (rect);
        } else {
            // scale ignoring view position
            scene.setZoomFactor (factor * scale);
        }
        
        if (scene instanceof Diagram) {
            ((Diagram)scene).prepareZoom();
            ((Diagram)scene).getLinkedScene().setZoomFactor(scene.getZoomFactor());
            ((Diagram)scene).refresh();
        }
        return State.CONSUMED;
    }

}
