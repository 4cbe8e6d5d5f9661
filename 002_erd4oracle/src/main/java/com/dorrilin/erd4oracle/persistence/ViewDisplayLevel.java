/*
 * Observable settings for how views are drawn: the owner label (off by default), and column
 * datatype, null option, orthogonal lines and references (all on by default). As in the table and
 * relationship settings, each setter assigns its value, marks the object changed and notifies
 * observers without an argument. ERDSaveObject, once subscribed through installObserver, therefore
 * relays every change.
 */
package com.dorrilin.erd4oracle.persistence;

import java.io.Serializable;
import java.util.Observable;

public class ViewDisplayLevel extends Observable implements Serializable
{
    private static final long serialVersionUID = 100L;

    private boolean showViewOwner = false;

    private boolean showColumnDatatype = true;

    private boolean showNullOption = true;

    /**
     * A separate field from RelationshipDisplayLevel's flag of the same name, so views and
     * relationships keep independent line-style settings.
     */
    private boolean orthogonalLines = true;

    private boolean showReferences = true;

    public ViewDisplayLevel()
    {
    }

    public boolean getShowViewOwner()
    {
        return this.showViewOwner;
    }

    public void setShowViewOwner(boolean showViewOwner)
    {
        this.showViewOwner = showViewOwner;
        // Notifies on every call, even when the value is unchanged.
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

    public void setOrthogonalLines(boolean orthogonalLines)
    {
        this.orthogonalLines = orthogonalLines;
        setChanged();
        notifyObservers();
    }

    public boolean isOrthogonalLines()
    {
        return orthogonalLines;
    }

    public void setShowReferences(boolean showReferences)
    {
        this.showReferences = showReferences;
        setChanged();
        notifyObservers();
    }

    public boolean isShowReferences()
    {
        return showReferences;
    }
}
