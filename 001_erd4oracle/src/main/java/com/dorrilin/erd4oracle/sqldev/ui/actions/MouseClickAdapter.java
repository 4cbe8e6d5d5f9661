/*
 * Forwards every mouse click to DiagramOwner.handleMouseClick, passing along the stored owner and
 * the event. Other mouse events keep MouseAdapter's empty defaults.
 */
package com.dorrilin.erd4oracle.sqldev.ui.actions;

import com.dorrilin.erd4oracle.sqldev.dialogs.DiagramOwner;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public final class MouseClickAdapter extends MouseAdapter {
    final DiagramOwner owner;

    public MouseClickAdapter(final DiagramOwner owner) {
        this.owner = owner;
    }

    @Override
    public void mouseClicked(final MouseEvent event) {
        DiagramOwner.handleMouseClick(this.owner, event);
    }
}
