/*
 * Calls DiagramOwner.toggleLists for the stored owner on every action event. The event is ignored.
 */
package com.dorrilin.erd4oracle.sqldev.ui.actions;

import com.dorrilin.erd4oracle.sqldev.dialogs.DiagramOwner;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class PanelActionListener implements ActionListener {
    final DiagramOwner owner;

    public PanelActionListener(final DiagramOwner owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        DiagramOwner.toggleLists(this.owner);
    }
}
