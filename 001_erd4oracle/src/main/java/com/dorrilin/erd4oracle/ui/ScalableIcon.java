/*
 * Wraps an image and reports its width and height as the loaded size times a zoom factor, painting
 * it stretched to that size. The zoom starts at 1 and changes through setZoom, usually via the
 * cached ZoomListener that a table notifies when it zooms.
 */
package com.dorrilin.erd4oracle.ui;

import java.awt.Component;
import java.awt.Graphics;
import java.beans.PropertyChangeListener;
import java.net.URL;

import javax.swing.ImageIcon;

public class ScalableIcon extends ImageIcon {

	private double zoom;
	private PropertyChangeListener zoomListener;
	private int baseWidth;
	private int baseHeight;

	public ScalableIcon(URL imageUrl) {
		// A null URL loads nothing and falls back to the shared 1x1 transparent image.
		super(imageUrl != null ? java.awt.Toolkit.getDefaultToolkit().getImage(imageUrl) : BLANK);
		if (super.getIconWidth() < 0) setImage(BLANK); // blank resource name: blank icon, no NPE
		resetZoom();
		baseWidth = super.getIconWidth();
		baseHeight = super.getIconHeight();
	}

	public synchronized void paintIcon(Component c, Graphics g, int x, int y) {
		if (!disabled) {
			if (getImageObserver() == null) {
				g.drawImage(getImage(), x, y, getIconWidth(), getIconHeight(), c);
			} else {
				g.drawImage(getImage(), x, y, getIconWidth(), getIconHeight(), getImageObserver());
			}
			return;
		}
		g.drawImage(getImage(), x, y, getIconWidth(), getIconHeight(), getImageObserver());
	}

	public int getIconWidth() {
		// Rounds to the nearest pixel, e.g. a 16-pixel base at zoom 1.25 reports 20.
		return new Long(Math.round(baseWidth * zoom)).intValue();
	}

	public int getIconHeight() {
		return new Long(Math.round(baseHeight * zoom)).intValue();
	}

	private void resetZoom() {
		zoom = 1D;
	}

	public void setZoom(double zoom) {
		this.zoom = zoom;
	}

	public double getZoom() {
		return zoom;
	}

	// Lazily creates the listener that follows the table's zoom changes
	public PropertyChangeListener getZoomListener() {
		if (disabled) {
			return zoomListener;
		}
		// Returning the same instance each time is what lets the renderer's
		// removePropertyChangeListener drop the earlier registration.
		if (zoomListener == null) {
			zoomListener = new ZoomListener(this);
		}
		return zoomListener;
	}

	public static boolean disabled;

	private static final java.awt.Image BLANK = new java.awt.image.BufferedImage(1, 1, java.awt.image.BufferedImage.TYPE_INT_ARGB);
}
