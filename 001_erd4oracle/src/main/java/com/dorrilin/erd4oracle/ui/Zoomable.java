/*
 * Declares a single operation for components that accept a zoom factor.
 */
package com.dorrilin.erd4oracle.ui;

public interface Zoomable {

	public void setZoom(double zoom);
}
