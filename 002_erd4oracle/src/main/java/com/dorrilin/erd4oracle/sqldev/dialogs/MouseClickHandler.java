/*
 * Forwards each mouse click to DiagramOwner's static click handler, along with the diagram owner
 * given at construction.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseClickHandler extends MouseAdapter {
    MouseClickHandler(DiagramOwner diagramOwner) {
        this.owner = diagramOwner;
    }

    final DiagramOwner owner;
    @Override
    public void mouseClicked(MouseEvent evt) {
        DiagramOwner.handleMouseClick(owner, evt);
    }
}
