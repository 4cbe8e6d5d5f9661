/*
 * Observable set of display options for relationship lines: whether to show owner and name, and
 * whether lines are drawn orthogonally. Each setter stores its value and notifies observers even
 * when the value is unchanged, so an observer such as ERDSaveObject hears of every call.
 */
package com.dorrilin.erd4oracle.persistence;

import java.util.Observable;

/**
 * For persistence.
 *
 */
@SuppressWarnings("serial")
public class RelationshipDisplayLevel extends Observable {

    private static final long serialVersionUID = 100L;

    private boolean showRelationshipOwner;
    private boolean showRelationshipName;
    private boolean orthogonalLines;

    /**
     * Defaults: owner and name hidden, orthogonal lines on.
     */
    private void initDefaults() {
        showRelationshipOwner = false;
        showRelationshipName = false;
        orthogonalLines = true;
    }

    public RelationshipDisplayLevel() {
        initDefaults();
    }

    public void setShowRelationshipOwner(boolean value) {
        showRelationshipOwner = value;

        // setChanged must precede notifyObservers, or no observer is called.
        this.setChanged();
        this.notifyObservers();
    }

    public boolean getShowRelationshipOwner() {
        return showRelationshipOwner;
    }

    public void setShowRelationshipName(boolean value) {
        showRelationshipName = value;

        this.setChanged();
        this.notifyObservers();
    }

    public boolean getShowRelationshipName() {
        return showRelationshipName;
    }

    public void setOrthogonalLines(boolean value) {
        orthogonalLines = value;

        this.setChanged();
        this.notifyObservers();
    }

    public boolean isOrthogonalLines() {
        return orthogonalLines;
    }
}
