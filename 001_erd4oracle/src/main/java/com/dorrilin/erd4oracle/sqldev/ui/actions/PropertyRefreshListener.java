/*
 * Calls DiagramOwner.refreshProperties for the stored owner on every property change. It does this
 * whatever property changed and whatever its old and new values were.
 */
package com.dorrilin.erd4oracle.sqldev.ui.actions;

import com.dorrilin.erd4oracle.sqldev.dialogs.DiagramOwner;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public final class PropertyRefreshListener implements PropertyChangeListener {
    final DiagramOwner owner;

    public PropertyRefreshListener(final DiagramOwner owner) {
        this.owner = owner;
    }

    @Override
    public void propertyChange(final PropertyChangeEvent event) {
        DiagramOwner.refreshProperties(this.owner);
    }
}
