/*
 * Observable switches for how relationship lines are drawn: whether owner and name labels show
 * (both off by default) and whether lines are orthogonal (on by default). Every setter stores its
 * value and then notifies observers even when the value has not changed, so a subscribed
 * ERDSaveObject relays each call.
 */
package com.dorrilin.erd4oracle.persistence;

import java.io.Serializable;
import java.util.Observable;

public class RelationshipDisplayLevel extends Observable implements Serializable
{
    private static final long serialVersionUID = 100L;

    private boolean showRelationshipOwner = false;

    private boolean showRelationshipName = false;

    private boolean orthogonalLines = true;

    public RelationshipDisplayLevel()
    {
    }

    public void setShowRelationshipOwner(boolean showRelationshipOwner)
    {
        this.showRelationshipOwner = showRelationshipOwner;
        // setChanged must come before notifyObservers, which otherwise sends nothing.
        setChanged();
        notifyObservers();
    }

    public boolean getShowRelationshipOwner()
    {
        return this.showRelationshipOwner;
    }

    public void setShowRelationshipName(boolean showRelationshipName)
    {
        this.showRelationshipName = showRelationshipName;
        setChanged();
        notifyObservers();
    }

    public boolean getShowRelationshipName()
    {
        return this.showRelationshipName;
    }

    public void setOrthogonalLines(boolean orthogonalLines)
    {
        this.orthogonalLines = orthogonalLines;
        setChanged();
        notifyObservers();
    }

    public boolean isOrthogonalLines()
    {
        return this.orthogonalLines;
    }
}
