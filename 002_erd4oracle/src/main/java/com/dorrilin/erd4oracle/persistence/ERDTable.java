/*
 * Records a table's placement on the diagram: the ERTable model object it shows, its top-left
 * point, background and border colours, and an optional custom font, along with the pinned flag
 * from Pinned. Serializing it also writes the referenced ERTable and the AWT values, so each of
 * them must be serializable for saving to succeed.
 */
package com.dorrilin.erd4oracle.persistence;

import com.dorrilin.erd4oracle.model.ERTable;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.io.Serializable;

public class ERDTable extends Pinned implements Serializable
{
    private static final long serialVersionUID = 100L;

    private ERTable table;

    private Point location;

    private Color backgroundColor;

    private Color borderColor;

    /**
     * Stays null until setCustomFont is called, and getCustomFont returns null in that case.
     */
    private Font customFont;

    public ERDTable()
    {
    }

    public void setTable(ERTable table)
    {
        this.table = table;
    }

    public ERTable getTable()
    {
        return this.table;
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
