/*
 * Limits how a connection's control points can be dragged, so that its path stays made of
 * horizontal and vertical segments. Dragging the first or last point slides it along the side of
 * the source or target node it touches, and the adjacent point comes along when the two were
 * aligned. Dragging an inner point moves its neighbours on whichever axis they share with it.
 * Every accepted move turns off automatic routing on the connection and marks the Diagram changed
 * through refreshRouting.
 */
package com.dorrilin.erd4oracle.action;

import com.dorrilin.erd4oracle.Diagram;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import org.netbeans.api.visual.action.MoveControlPointProvider;
import org.netbeans.api.visual.widget.ConnectionWidget;
import org.netbeans.api.visual.widget.ConnectionWidget.RoutingPolicy;
import org.netbeans.api.visual.widget.Scene;

public class ControlPointMoveProvider implements MoveControlPointProvider {
	/**
	 * Works on a copy of the current points and returns it with two or three entries replaced; at
	 * least two points are needed, because each end case reads its neighbour.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List locationSuggested(ConnectionWidget connectionWidget, int index, Point newPoint) {
		List controlPoints = connectionWidget.getControlPoints();
		int lastIndex = controlPoints.size()-1;
		
		// Source end: if the new position lies outside the node's span on the allowed axis,
		// neither flag is set and the copy comes back unchanged.
		if (index == 0) {
			Point p1 = (Point) controlPoints.get(index);
			Point p2 = (Point) controlPoints.get(index + 1);
			boolean h = false;
			boolean v = false;
			
			Point sOrigin = connectionWidget.getSourceAnchor().getRelatedWidget().getLocation();
			Rectangle sBounds = connectionWidget.getSourceAnchor().getRelatedWidget().getClientArea();
			
			// on a side edge of the source node the point may slide vertically, elsewhere horizontally
        	if (p1.x == sOrigin.x || p1.x == sOrigin.x+sBounds.width ) {
        		// Example: the source is at (100,40) with height 60 and p1 is at (100,50) on its
        		// left edge; a drag to (130,70) has y within 40..100, so v is set and p1 becomes
        		// (100,70).
        		if (newPoint.y >= sOrigin.y && newPoint.y <= sOrigin.y+sBounds.height)
        		{
        			v = true;
        		}
        	} else if ((newPoint.x > sOrigin.x && newPoint.x <= sOrigin.x+sBounds.width))
        	{
        		// Unlike the vertical test, this one excludes the node's left x itself, so x must
        		// lie in (origin.x, origin.x + width].
        		h = true;
        	}
          	
          	Point newP1 = new Point(p1);
          	Point newP2 = new Point(p2);
          	if (h) {
	          	newP1.x = newPoint.x;
	          	// The neighbour follows only when the first segment was vertical, which keeps it
	          	// vertical: with p1 (120,40) and p2 (120,20), dragging to x=150 moves both to
	          	// x=150.
	          	if (p2.x == p1.x) {
	          		newP2.x = newPoint.x;
	          	}
          	} 
			if (v) {
	          	newP1.y = newPoint.y;
	          	if (p2.y == p1.y) {
	          		newP2.y = newPoint.y;
	          	}
			}
			
			List locations = new ArrayList(controlPoints);
			locations.set(index, newP1);
			locations.set(index+1, newP2);
			// This is called before the list is returned, so routing is switched off even when no
			// flag was set.
			refreshRouting(connectionWidget);
			return locations;
		}
		
		// The target end mirrors the source case, except that the last point is p2 and its
		// predecessor p1 is the one that follows.
		if (index == lastIndex)
		{
			Point p1 = (Point) controlPoints.get(index-1);
			Point p2 = (Point) controlPoints.get(index);
			boolean h = false;
			boolean v = false;
			Point tOrigin;
			Rectangle tBounds;
				
			tOrigin = connectionWidget.getTargetAnchor().getRelatedWidget().getLocation();
			tBounds = connectionWidget.getTargetAnchor().getRelatedWidget().getClientArea();

			/*
	    	 * For the two points of the last segement,
	    	 * on a side edge of the target node the point may slide vertically within the node,
	    	 * elsewhere horizontally within it.
	    	 */
    		if (p2.x == tOrigin.x || p2.x == tOrigin.x+tBounds.width ) {
    			if (newPoint.y >= tOrigin.y && newPoint.y <= tOrigin.y+tBounds.height)
    			{
    				v = true;
    			}
    		} else if ((newPoint.x > tOrigin.x && newPoint.x <= tOrigin.x+tBounds.width))
    		{
    			h = true;
    		}
          	
    		/*
    		 * adjust points to keep the last section rectangular, and from the element
    		 * at right angles as much as the box drop and follow point allow.
    		 */
          	Point newP1 = new Point(p1);
          	Point newP2 = new Point(p2);
          	if (h) {
	          	if (p1.x == p2.x) {
	          		newP1.x = newPoint.x;
	          	}
          		newP2.x = newPoint.x;
          	}
          	if (v) {
            	if (p1.y == p2.y) {
            		newP1.y = newPoint.y;
            	}
          		newP2.y = newPoint.y;
          	}
          	
          	List locations = new ArrayList(controlPoints);
          	locations.set(index-1, newP1);
          	locations.set(index, newP2);
          	refreshRouting(connectionWidget);
          	return locations;          	
		}
		
		// Inner point: both axes start allowed and are withdrawn only when the point sits next to
		// an end point and would leave that node's span.
		Point p1 = (Point) controlPoints.get(index-1);
        Point p2 = (Point) controlPoints.get(index);
        Point p3 = (Point) controlPoints.get(index + 1);
        boolean h = true;
        boolean v = true;
		// If the first point lies on a side edge of the source node, a vertical move is refused
		// once y leaves the node's height; otherwise a horizontal move is refused once x leaves
		// its width.
		if (index == 1)
	        {
	            Point location = (Point) controlPoints.get(0);
	            Point sOrigin = connectionWidget.getSourceAnchor().getRelatedWidget().getLocation();
	            Rectangle sBounds = connectionWidget.getSourceAnchor().getRelatedWidget().getClientArea();
	            if (location.x == sOrigin.x || location.x == sOrigin.x + sBounds.width ) {
	            	if (newPoint.y < sOrigin.y) {
	            		v = false;
	            	} else if (newPoint.y > sOrigin.y + sBounds.height) {
	            		v = false;
	            	}
	            } else if (newPoint.x < sOrigin.x) {
	            	h = false;
	            } else if (newPoint.x > sOrigin.x + sBounds.width) {
	            	h = false;
	            }
	        }
	        
		// The same check runs against the target node; with exactly three points, index 1 is also
		// lastIndex - 1, so both checks apply and either one can clear a flag.
		if (index == lastIndex - 1)
	        {
	            Point location = (Point) controlPoints.get(lastIndex);
	            Point tOrigin = connectionWidget.getTargetAnchor ().getRelatedWidget().getLocation();
	            Rectangle tBounds = connectionWidget.getTargetAnchor ().getRelatedWidget().getClientArea();
	            if (location.x == tOrigin.x || location.x == tOrigin.x + tBounds.width ) {
	            	if (newPoint.y < tOrigin.y) {
	            		v = false;
	            	} else if (newPoint.y > tOrigin.y + tBounds.height) {
	            		v = false;
	            	}
	            } else if (newPoint.x < tOrigin.x) {
	            	h = false;
	            } else if (newPoint.x > tOrigin.x + tBounds.width) {
	            	h = false;
	            }
	        }
        
        Point newP1 = new Point(p1);
        Point newP2 = new Point(p2);
        Point newP3 = new Point(p3);
        
        // A neighbour moves with the dragged point only on an axis where the two were aligned, so
        // a vertical p1-p2 segment stays vertical when x changes.
        if (h && p1.x == p2.x) {
        	newP1.x = newPoint.x;
        }
        if (v && p1.y == p2.y) {
        	newP1.y = newPoint.y;
        }
        if (h && p3.x == p2.x) {
        	newP3.x = newPoint.x;
        }
        if (v && p3.y == p2.y) {
        	newP3.y = newPoint.y;
        }
        if (h) {
        	newP2.x = newPoint.x;
        }
        if (v) {
        	newP2.y = newPoint.y;
        }
        
        List locations = new ArrayList(controlPoints);
        locations.set(index-1, newP1);
        locations.set(index, newP2);
        locations.set(index+1, newP3);
		
        /*
         * Don't allow zero length sections to form.
         */
        if (newP1.distance (newP2) == 0.0)
        {
        	// The drag is rejected by returning null when p2 would coincide with a neighbour; in
        	// that case routing is left as it was.
        	return null;
        }
        if (newP3.distance (newP2) == 0.0)
        {
            return null;
        }

        refreshRouting(connectionWidget);
        return locations;
	}
	
	/**
	 * Turns off automatic routing so that hand-placed points are kept, then marks the scene
	 * changed if it is a Diagram; other scenes are left alone.
	 */
	private void refreshRouting(ConnectionWidget connectionWidget) {
		connectionWidget.setRoutingPolicy(RoutingPolicy.DISABLE_ROUTING);
    	Scene scene = connectionWidget.getScene();
		if (!(scene instanceof Diagram))
    	{
    		return;
    	}
    	((Diagram)scene).markChanged();
	}
}
