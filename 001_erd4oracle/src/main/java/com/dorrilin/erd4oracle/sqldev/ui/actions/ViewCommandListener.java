/*
 * Calls DiagramOwner.zoomOut for the stored owner on every action event. The event is ignored.
 */
package com.dorrilin.erd4oracle.sqldev.ui.actions;

import com.dorrilin.erd4oracle.sqldev.dialogs.DiagramOwner;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class ViewCommandListener implements ActionListener {
    final DiagramOwner owner;

    public ViewCommandListener(final DiagramOwner owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        DiagramOwner.zoomOut(this.owner);
    }
}
