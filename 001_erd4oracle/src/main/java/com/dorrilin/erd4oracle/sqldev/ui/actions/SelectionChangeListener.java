package com.dorrilin.erd4oracle.sqldev.ui.actions;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public final class SelectionChangeListener implements ListSelectionListener {

    final DiagramView owner;

    public SelectionChangeListener(final DiagramView owner) {
        this.owner = owner;
    }

    @Override
    public void valueChanged(final ListSelectionEvent event) {
        DiagramView.handleSelectionChange(this.owner, event);
    }
}
