/*
 * Keeps the saved state of a free-text note on the diagram: its text, top-left point, size
 * rectangle, and background and border colours, plus the pinned flag inherited from Pinned. All of
 * its own fields start null and are set through plain setters that store the passed objects
 * without copying them.
 */
package com.dorrilin.erd4oracle.persistence;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.Serializable;

public class ERDNote extends Pinned implements Serializable
{
    /**
     * A fixed value lets notes written earlier with a compatible field layout still deserialize.
     */
    private static final long serialVersionUID = 100L;

    private String note;

    private Point location;

    private Rectangle size;

    private Color backgroundColor;

    private Color borderColor;

    public ERDNote()
    {
    }

    public void setLocation(Point location)
    {
        this.location = location;
    }

    public Point getLocation()
    {
        return this.location;
    }

    public void setNote(String note)
    {
        this.note = note;
    }

    public String getNote()
    {
        return this.note;
    }

    public void setSize(Rectangle size)
    {
        this.size = size;
    }

    public Rectangle getSize()
    {
        return this.size;
    }

    public void setBackgroundColor(Color backgroundColor)
    {
        this.backgroundColor = backgroundColor;
    }

    public Color getBackgroundColor()
    {
        return this.backgroundColor;
    }

    public void setBorderColor(Color borderColor)
    {
        this.borderColor = borderColor;
    }

    public Color getBorderColor()
    {
        return this.borderColor;
    }
}
