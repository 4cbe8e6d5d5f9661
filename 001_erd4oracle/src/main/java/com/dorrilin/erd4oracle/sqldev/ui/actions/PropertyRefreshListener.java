package com.dorrilin.erd4oracle.sqldev.ui.actions;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public final class PropertyRefreshListener implements PropertyChangeListener {
    final DiagramView owner;

    public PropertyRefreshListener(final DiagramView owner) {
        this.owner = owner;
    }

    @Override
    public void propertyChange(final PropertyChangeEvent event) {
        DiagramView.refreshProperties(this.owner);
    }
}
