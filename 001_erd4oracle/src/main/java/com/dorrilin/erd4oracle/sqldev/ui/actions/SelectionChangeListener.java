/*
 * Passes every list selection event, along with the stored owner, to
 * DiagramOwner.handleSelectionChange. Adjusting events are not filtered out here.
 */
package com.dorrilin.erd4oracle.sqldev.ui.actions;

import com.dorrilin.erd4oracle.sqldev.dialogs.DiagramOwner;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public final class SelectionChangeListener implements ListSelectionListener {

    final DiagramOwner owner;

    public SelectionChangeListener(final DiagramOwner owner) {
        this.owner = owner;
    }

    @Override
    public void valueChanged(final ListSelectionEvent event) {
        DiagramOwner.handleSelectionChange(this.owner, event);
    }
}
