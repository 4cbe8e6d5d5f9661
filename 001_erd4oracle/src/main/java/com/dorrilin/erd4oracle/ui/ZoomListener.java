/*
 * Forwards zoom changes from a table's property-change events to one ScalableIcon, ignoring events
 * for any other property name.
 */
package com.dorrilin.erd4oracle.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class ZoomListener implements PropertyChangeListener {

	final ScalableIcon icon;
	
	public void propertyChange(PropertyChangeEvent event) {
		String propertyName = event.getPropertyName();
		if (zoomPropertyName.equals(propertyName)) {
			// The new value must be a Double; ZoomableTable boxes its double zoom into one when
			// firing.
			Double zoom = (Double) event.getNewValue();
			icon.setZoom(zoom.doubleValue());
		}
	}
	
	ZoomListener(ScalableIcon icon) {
		this.icon = icon;
	}
	
	private static final String zoomPropertyName = "";
}
