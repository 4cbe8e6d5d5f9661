/*
 * Holds the diagram's notation, colours, default font, duplicate-object flag and created and
 * last-changed dates as a serializable bean. Every setter except the two date setters stores the
 * value and calls changed, which marks the Observable as changed and notifies all observers with
 * no argument, so one call reaches everything watching it. The nested SceneProperty subclasses
 * give the property sheet one entry per look setting, each named after its bean property and typed
 * to match.
 */
package com.dorrilin.erd4oracle.persistence;

import com.dorrilin.erd4oracle.propertysheet.ERDProperty;

import java.awt.Color;
import java.awt.Font;
import java.io.Serializable;
import java.util.Date;
import java.util.Observable;

/**
 * Look of a diagram (notation, colours, font) and its dates. A JavaBean written with the diagram;
 * every change notifies the observers (scene, widgets, save object).
 */
public class ERDSceneProperties extends Observable implements Serializable
{
    /**
     * Fixed, so files written with this class stay readable after compatible changes to it.
     */
    private static final long serialVersionUID = 100L;

    public enum ERDNotation
    {
        IE, IDEF1X
    }

    private ERDNotation notation = ERDNotation.IE;
    private Color backgroundColor = Color.WHITE;
    private Color foregroundColor = Color.BLACK;
    private Color borderColor = Color.BLACK;
    private Color selectionColor = new Color(0, 0, 255);
    private Color lineColor = Color.BLACK;
    private Color shadowColor = Color.GRAY;
    /**
     * Dialog, plain, 12 point until another font is set.
     */
    private Font defaultFont = new Font(Font.DIALOG, Font.PLAIN, 12);
    private Boolean allwaysUpdateDupObjects = Boolean.FALSE;
    private Date created = new Date();
    /**
     * Starts as the very same Date object as created, not a copy.
     */
    private Date lastChanged = created;

    public ERDSceneProperties()
    {
    }

    private void changed()
    {
        // Observable.notifyObservers does nothing unless setChanged ran first and clears the flag
        // afterwards, so each change notifies exactly once.
        setChanged();
        notifyObservers();
    }

    public ERDNotation getNotation() { return notation; }
    /**
     * Notifies even when the new value equals the old one.
     */
    public void setNotation(ERDNotation notation) { this.notation = notation; changed(); }

    public Color getBackgroundColor() { return backgroundColor; }
    public void setBackgroundColor(Color backgroundColor) { this.backgroundColor = backgroundColor; changed(); }

    public Color getForegroundColor() { return foregroundColor; }
    public void setForegroundColor(Color foregroundColor) { this.foregroundColor = foregroundColor; changed(); }

    public Color getBorderColor() { return borderColor; }
    public void setBorderColor(Color borderColor) { this.borderColor = borderColor; changed(); }

    public Color getSelectionColor() { return selectionColor; }
    public void setSelectionColor(Color selectionColor) { this.selectionColor = selectionColor; changed(); }

    public Color getLineColor() { return lineColor; }
    public void setLineColor(Color lineColor) { this.lineColor = lineColor; changed(); }

    public Color getShadowColor() { return shadowColor; }
    public void setShadowColor(Color shadowColor) { this.shadowColor = shadowColor; changed(); }

    public Font getDefaultFont() { return defaultFont; }
    public void setDefaultFont(Font defaultFont) { this.defaultFont = defaultFont; changed(); }

    public Boolean getAllwaysUpdateDupObjects() { return allwaysUpdateDupObjects; }
    public void setAllwaysUpdateDupObjects(Boolean value) { this.allwaysUpdateDupObjects = value; changed(); }

    public Date getCreated() { return created; }
    /**
     * The date setters do not notify, so setting a date reaches no observer.
     */
    public void setCreated(Date created) { this.created = created; }

    public Date getLastChanged() { return lastChanged; }
    public void setLastChanged(Date lastChanged) { this.lastChanged = lastChanged; }

    /** Sheet property bound to the bean property of the same name. */
    private static class SceneProperty extends ERDProperty
    {
        /**
         * Name and display name are the same string, matching the getter and setter names here;
         * for example, lineColor goes with getLineColor.
         */
        SceneProperty(String name, Class type)
        {
            setName(name);
            setDisplayName(name);
            setType(type);
        }
    }

    public static class ForegroundColorProperty extends SceneProperty
    {
        public ForegroundColorProperty() { super("foregroundColor", Color.class); }
    }

    public static class BackgroundColorProperty extends SceneProperty
    {
        public BackgroundColorProperty() { super("backgroundColor", Color.class); }
    }

    public static class SelectionColorProperty extends SceneProperty
    {
        public SelectionColorProperty() { super("selectionColor", Color.class); }
    }

    public static class BorderColorProperty extends SceneProperty
    {
        public BorderColorProperty() { super("borderColor", Color.class); }
    }

    public static class ShadowColorProperty extends SceneProperty
    {
        public ShadowColorProperty() { super("shadowColor", Color.class); }
    }

    public static class LineColorProperty extends SceneProperty
    {
        public LineColorProperty() { super("lineColor", Color.class); }
    }

    public static class DefaultFontProperty extends SceneProperty
    {
        public DefaultFontProperty() { super("defaultFont", Font.class); }
    }

    /**
     * The name keeps the bean's spelling, allwaysUpdateDupObjects, so the entry matches
     * getAllwaysUpdateDupObjects.
     */
    public static class UpdateDupObjectsProperty extends SceneProperty
    {
        public UpdateDupObjectsProperty() { super("allwaysUpdateDupObjects", Boolean.class); }
    }

    public static class NotationProperty extends SceneProperty
    {
        /**
         * Typed as ERDNotation, whose only values are IE and IDEF1X; IE is the default.
         */
        public NotationProperty() { super("notation", ERDNotation.class); }
    }
}
