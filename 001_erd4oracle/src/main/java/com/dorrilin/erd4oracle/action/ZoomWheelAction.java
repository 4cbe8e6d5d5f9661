package com.dorrilin.erd4oracle.action;

import com.dorrilin.erd4oracle.Diagram;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;

import org.netbeans.api.visual.action.WidgetAction.Adapter;
import org.netbeans.api.visual.action.WidgetAction.State;
import org.netbeans.api.visual.action.WidgetAction.WidgetMouseWheelEvent;
import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;

public class ZoomWheelAction extends Adapter {
	   private double zoomStep;
	    
	    public ZoomWheelAction(final double zoomStep) {
	        this.zoomStep = zoomStep;
	    }
	    
	    public State mouseWheelMoved(Widget widget, WidgetMouseWheelEvent event) {
	    	
	    	final Scene scene = widget.getScene();
	    	
	    	/*
    		 * extract the modifiers that must be pressed
    		 * the mask this down so that only the modifiers that
    		 * are pressed remain. If this matches the original mask,
    		 * they are all pressed, so go through and zoom.
    		 */
	    	int requiredModifiers = scene.getInputBindings().getZoomActionModifiers();
	    	int actualModifiers = event.getModifiers();
	    		    	
    		if ((actualModifiers & requiredModifiers) != requiredModifiers) {
    			return State.REJECTED;
    		}
	    	
	    			    	
	    	/*
	    	 * this only calculates the zoom steps and zoom factors. It does NOT actually perform the zoom.
	    	 */
	    	double actualZoomStep = 1;
	    	int actualSteps = event.getWheelRotation();

    		while (actualSteps > 0) {
	            actualZoomStep /= this.zoomStep;
	            actualSteps--;
	        }
    		while (actualSteps < 0) {
	            actualZoomStep *= this.zoomStep;
	            actualSteps++;
	        }
	    	
	    	/*
	    	 * actually zoom the scene now.
	    	 */
	    	final JComponent view = scene.getView();
	    	if (view == null) {
	            scene.setZoomFactor (actualZoomStep * scene.getZoomFactor ());
	        } else {
	            final Rectangle viewRectangle = view.getVisibleRect();
	            final Point sceneLocation = widget.convertLocalToScene (event.getPoint ());
	            final Point oldPosition = scene.convertSceneToView (sceneLocation);
	            scene.setZoomFactor (actualZoomStep * scene.getZoomFactor ());
	            scene.validate();
	            final Point newPosition = scene.convertSceneToView (sceneLocation);
	            view.scrollRectToVisible (new Rectangle (newPosition.x - (oldPosition.x - viewRectangle.x), newPosition.y - (oldPosition.y - viewRectangle.y), viewRectangle.width, viewRectangle.height));
	        }

	    	if (scene instanceof Diagram)
	    	{
	    		((Diagram)scene).resetRouting();
	    		((Diagram)scene).getSaveObject().setZoomFactor (scene.getZoomFactor ());
	    		
	    		((Diagram)scene).markChanged();
	    	}

	        return State.CONSUMED;
	    }
}
