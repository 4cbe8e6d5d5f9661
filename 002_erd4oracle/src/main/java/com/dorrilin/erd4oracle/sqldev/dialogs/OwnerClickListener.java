/*
 * Forwards each mouse click, with the DiagramOwner given at construction, to the static
 * DiagramOwner.handleMouseClick, which does the actual handling.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class OwnerClickListener extends MouseAdapter
{
  OwnerClickListener(DiagramOwner owner) {
    this.owner = owner;
  }
  
  public void mouseClicked(MouseEvent e) {
    DiagramOwner.handleMouseClick(owner, e);
  }

  final DiagramOwner owner;
}
