package com.dorrilin.erd4oracle.sqldev.ui.actions;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public final class MouseClickAdapter extends MouseAdapter {
    final DiagramView owner;

    public MouseClickAdapter(final DiagramView owner) {
        this.owner = owner;
    }

    @Override
    public void mouseClicked(final MouseEvent event) {
        DiagramView.handleMouseClick(this.owner, event);
    }
}
