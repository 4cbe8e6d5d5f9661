/*
 * Observable set of options for how table boxes are drawn: an overall detail level, whether the
 * owner prefix is shown, and switches for column datatype, null option and primary, foreign and
 * alternate key markers. Each setter stores its value, marks the object changed and notifies
 * observers with a null argument, whether or not the value differed. Observers therefore learn
 * only that something changed and must read the getters to find out what.
 */
package com.dorrilin.erd4oracle.persistence;

import java.util.Observable;

/**
 * For persistence.
 *
 */
@SuppressWarnings("serial")
public class TableDisplayLevel extends Observable
{

    private static final long serialVersionUID = 100L;

    /**
     * Starts at DisplayLevel.ALL_DETAILS; the setter stores whatever it is given, including null.
     */
    private DisplayLevel displayLevel;

    private boolean showTableOwner;

    private boolean showColumnDatatype;
    private boolean showNullOption;
    private boolean showPrimaryKey;
    private boolean showForeignKey;
    private boolean showAlternateKey;

    /**
     * Defaults show every detail except the table owner.
     */
    private void initDefaults() {
        displayLevel = DisplayLevel.ALL_DETAILS;
        showTableOwner = false;
        showColumnDatatype = true;
        showNullOption = true;
        showPrimaryKey = true;
        showForeignKey = true;
        showAlternateKey = true;
    }

    public TableDisplayLevel() {
        initDefaults();
    }

    public DisplayLevel getDisplayLevel() {
        return displayLevel;
    }

    public void setDisplayLevel(DisplayLevel value) {
        // No equality check here, so setting the same level again still notifies observers.
        displayLevel = value;

        // Without setChanged, notifyObservers would call no observer; the same pairing appears in
        // each setter below.
        this.setChanged();
        this.notifyObservers();
    }

    public boolean getShowTableOwner() {
        return showTableOwner;
    }

    public void setShowTableOwner(boolean value) {
        // Observers must read getShowTableOwner to see the new value, since no argument is passed
        // with the notification.
        showTableOwner = value;

        this.setChanged();
        this.notifyObservers();
    }

    public void setShowColumnDatatype(boolean value) {
        showColumnDatatype = value;

        this.setChanged();
        this.notifyObservers();
    }

    public boolean getShowColumnDatatype() {
        return showColumnDatatype;
    }

    public void setShowNullOption(boolean value) {
        showNullOption = value;

        this.setChanged();
        this.notifyObservers();
    }

    public boolean getShowNullOption() {
        return showNullOption;
    }

    public void setShowPrimaryKey(boolean value) {
        showPrimaryKey = value;

        this.setChanged();
        this.notifyObservers();
    }

    public boolean getShowPrimaryKey() {
        return showPrimaryKey;
    }

    public void setShowForeignKey(boolean value) {
        showForeignKey = value;

        this.setChanged();
        this.notifyObservers();
    }

    public boolean getShowForeignKey() {
        return showForeignKey;
    }

    public void setShowAlternateKey(boolean value) {
        showAlternateKey = value;

        this.setChanged();
        this.notifyObservers();
    }

    public boolean getShowAlternateKey() {
        return showAlternateKey;
    }
}
