/*
 * Observable settings for how tables are rendered: an overall DisplayLevel starting at
 * ALL_DETAILS, plus seven show/hide flags covering the owner, column datatype, null option and
 * four key or entry markers. Each setter assigns its value, then calls setChanged and
 * notifyObservers with no argument, so an observer learns that something changed but not which
 * setting. ERDSaveObject subscribes through installObserver and passes the signal on. Observable
 * is not serializable, so a loaded instance starts with no observers.
 */
package com.dorrilin.erd4oracle.persistence;

import java.io.Serializable;
import java.util.Observable;

public class TableDisplayLevel extends Observable implements Serializable
{
    
    private static final long serialVersionUID = 100L;

    /**
     * Enum values are serialized by constant name, so saved files survive reordering of the
     * constants, but renaming or removing a used constant makes those files fail to load.
     */
    private DisplayLevel displayLevel = DisplayLevel.ALL_DETAILS;

    private boolean showTableOwner = false;

    private boolean showColumnDatatype = true;

    private boolean showNullOption = true;

    private boolean showPrimaryKey = true;

    private boolean showForeignKey = true;

    private boolean showAlternateKey = true;

    private boolean showInversionEntry = true;

    public TableDisplayLevel()
    {
    }

    public DisplayLevel getDisplayLevel()
    {
        return this.displayLevel;
    }

    /**
     * Null is accepted and stored; nothing here checks for it.
     */
    public void setDisplayLevel(DisplayLevel displayLevel)
    {
        this.displayLevel = displayLevel;
        setChanged();
        notifyObservers();
    }

    public boolean getShowTableOwner()
    {
        return this.showTableOwner;
    }

    public void setShowTableOwner(boolean showTableOwner)
    {
        this.showTableOwner = showTableOwner;
        setChanged();
        notifyObservers();
    }

    public void setShowColumnDatatype(boolean showColumnDatatype)
    {
        this.showColumnDatatype = showColumnDatatype;
        setChanged();
        notifyObservers();
    }

    public boolean getShowColumnDatatype()
    {
        return this.showColumnDatatype;
    }

    public void setShowNullOption(boolean showNullOption)
    {
        this.showNullOption = showNullOption;
        setChanged();
        notifyObservers();
    }

    public boolean getShowNullOption()
    {
        return this.showNullOption;
    }

    public void setShowPrimaryKey(boolean showPrimaryKey)
    {
        this.showPrimaryKey = showPrimaryKey;
        setChanged();
        notifyObservers();
    }

    public boolean getShowPrimaryKey()
    {
        return this.showPrimaryKey;
    }

    public void setShowForeignKey(boolean showForeignKey)
    {
        this.showForeignKey = showForeignKey;
        setChanged();
        notifyObservers();
    }

    public boolean getShowForeignKey()
    {
        return this.showForeignKey;
    }

    public void setShowAlternateKey(boolean showAlternateKey)
    {
        this.showAlternateKey = showAlternateKey;
        setChanged();
        notifyObservers();
    }

    public boolean getShowAlternateKey()
    {
        return this.showAlternateKey;
    }

    public void setShowInversionEntry(boolean showInversionEntry)
    {
        this.showInversionEntry = showInversionEntry;
        setChanged();
        notifyObservers();
    }

    public boolean getShowInversionEntry()
    {
        return this.showInversionEntry;
    }

    /**
     * Nested enum: saved streams refer to it by its binary name TableDisplayLevel$DisplayLevel and
     * to each value by its constant name.
     */
    public enum DisplayLevel
    {
        ALL_DETAILS, SELECTED_DETAILS, TABLE, KEYS
    }
}
