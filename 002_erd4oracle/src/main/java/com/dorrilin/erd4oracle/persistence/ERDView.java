/*
 * Saves how a view appears on the diagram: the ERView it displays, where it sits, its fill and
 * border colours and an optional font, plus the inherited pinned flag. Every field is a plain
 * reference set through a setter without copying, and the referenced ERView is written out with it
 * when the object is serialized.
 */
package com.dorrilin.erd4oracle.persistence;

import com.dorrilin.erd4oracle.model.ERView;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.io.Serializable;

public class ERDView extends Pinned implements Serializable
{
    private static final long serialVersionUID = 100L;

    private ERView view;

    private Point location;

    private Color backgroundColor;

    private Color borderColor;

    /**
     * Null means no custom font has been set.
     */
    private Font customFont;

    public ERDView()
    {
    }

    public void setView(ERView view)
    {
        this.view = view;
    }

    public ERView getView()
    {
        return this.view;
    }

    public void setLocation(Point location)
    {
        this.location = location;
    }

    public Point getLocation()
    {
        return this.location;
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

    public void setCustomFont(Font font)
    {
        this.customFont = font;
    }

    public Font getCustomFont()
    {
        return this.customFont;
    }
}
