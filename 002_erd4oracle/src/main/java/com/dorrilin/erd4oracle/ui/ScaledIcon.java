/*
 * An ImageIcon that reports its loaded pixel size multiplied by a scale factor and draws the image
 * stretched to that size. The base size is read once in the constructor, and setScale changes only
 * the factor. A lazily created ScaleListener can update the factor from property change events.
 */
package com.dorrilin.erd4oracle.ui;

import java.awt.Component;
import java.awt.Graphics;
import java.beans.PropertyChangeListener;
import java.net.URL;

import javax.swing.ImageIcon;

public class ScaledIcon
extends ImageIcon
{

	private double scale;
	private int baseWidth;
	private int baseHeight;
	private PropertyChangeListener listener;

	public ScaledIcon(URL url)
	{
		super(url);
		scale = 1;
		baseWidth = super.getIconWidth();
		baseHeight = super.getIconHeight();
	}

	public synchronized void paintIcon(Component component, Graphics graphics, int x, int y)
	{
		// When no image observer is set, the component being painted serves as the observer.
		if (ScaledTable.debug == 0 && getImageObserver() == null)
			graphics.drawImage(getImage(), x, y, getIconWidth(), getIconHeight(), component);
		else
			graphics.drawImage(getImage(), x, y, getIconWidth(), getIconHeight(), getImageObserver());
	}

	public int getIconWidth()
	{
		// The scaled size is rounded to the nearest pixel: a base of 15 at scale 1.5 gives 22.5,
		// which becomes 23.
		return (new Long(Math.round(baseWidth * scale))).intValue();
	}

	public int getIconHeight()
	{
		return (new Long(Math.round(baseHeight * scale))).intValue();
	}

	public void setScale(double newScale)
	{
		scale = newScale;
	}

	public double getScale()
	{
		return scale;
	}

	public PropertyChangeListener getListener()
	{
		if (ScaledTable.debug != 0)
			return listener;
		// Created once, so later calls return the same listener.
		if (listener == null)
			listener = new ScaleListener(this, null);
		return listener;
	}

}
