/*
 * Plain bean holding the saved look of one foreign-key line in a diagram: an edge identifier
 * string, label position, bend-point positions, line color and font. Each getter returns exactly
 * the object last passed to its setter, and every field stays null until set.
 */
package com.dorrilin.erd4oracle.persistence;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.util.ArrayList;

/**
 * For persistence.
 *
 */
@SuppressWarnings("serial")
public class ERDFK {

    private static final long serialVersionUID = 100L;

    /**
     * Identifier of the edge this record belongs to; nothing here checks its format.
     */
    private String edge;

    private Point labelLocation;
    /**
     * Raw list of bend-point positions; this class does not check its element type.
     */
    private ArrayList controlPointLocations;

    private Color currentLineColor;
    private Font currentFont;

    public void setEdge(String edge) {
        this.edge = edge;
    }

    public String getEdge() {
        return edge;
    }

    public void setControlPointLocations(ArrayList controlPointLocations) {
        this.controlPointLocations = controlPointLocations;
    }

    public ArrayList getControlPointLocations() {
        return controlPointLocations;
    }

    public void setLabelLocation(Point labelLocation) {
        this.labelLocation = labelLocation;
    }

    public Point getLabelLocation() {
        return labelLocation;
    }

    public void setCurrentLineColor(Color currentLineColor) {
        this.currentLineColor = currentLineColor;
    }

    public Color getCurrentLineColor() {
        return currentLineColor;
    }

    public void setCurrentFont(Font currentFont) {
        this.currentFont = currentFont;
    }

    public Font getCurrentFont() {
        return currentFont;
    }
}
