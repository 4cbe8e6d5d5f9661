/*
 * Plain bean for the saved state of one table box in a diagram: the model table it shows, its
 * position, two colors and an optional custom font. References are stored as passed, with no
 * copying or validation, and fields stay null until set.
 */
package com.dorrilin.erd4oracle.persistence;

import com.dorrilin.erd4oracle.model.ERTable;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;

/**
 * For persistence.
 * 
 */
@SuppressWarnings("serial")
public class ERDTable {

    private static final long serialVersionUID = 100L;

    /**
     * Holds the model table object itself, not a name or key for it.
     */
    private ERTable table;
    private Point location;
    private Color backgroundColor;
    private Color borderColor;
    /**
     * Stays null unless setCustomFont is called.
     */
    private Font customFont;

    public void setTable(ERTable table) {
        this.table = table;
    }

    public ERTable getTable() {
        return table;
    }

    public void setLocation(Point location) {
        this.location = location;
    }

    public Point getLocation() {
        return location;
    }

    public void setBackgroundColor(Color backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public Color getBackgroundColor() {
        return backgroundColor;
    }

    public void setBorderColor(Color borderColor) {
        this.borderColor = borderColor;
    }

    public Color getBorderColor() {
        return borderColor;
    }

    public void setCustomFont(Font value) {
        customFont = value;
    }

    public Font getCustomFont() {
        return customFont;
    }
}
