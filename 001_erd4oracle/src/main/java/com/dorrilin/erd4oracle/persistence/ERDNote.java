/*
 * Plain bean for the saved state of one diagram note: its position, text, bounds and two colors.
 * Setters store references as given, with no copying or validation, and unset fields stay null.
 */
package com.dorrilin.erd4oracle.persistence;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * For persistence.
 * 
 */
@SuppressWarnings("serial")
public class ERDNote {

    private static final long serialVersionUID = 100L;

    private Point location;
    private String note;
    /**
     * Stored as a Rectangle, which carries x and y besides width and height.
     */
    private Rectangle size;
    private Color backgroundColor;
    private Color borderColor;

    public void setLocation(Point location) {
        this.location = location;
    }

    public Point getLocation() {
        return location;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return note;
    }

    public void setSize(Rectangle size) {
        this.size = size;
    }

    public Rectangle getSize() {
        return size;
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
}
