/*
 * Passes every mouse click, along with the stored DiagramOwner, to DiagramOwner.handleMouseClick;
 * other mouse events keep MouseAdapter's empty defaults.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class OwnerMouseListener extends MouseAdapter
{
  OwnerMouseListener(DiagramOwner owner) {
    this.owner = owner;
  }
  
  public void mouseClicked(MouseEvent e) {
    DiagramOwner.handleMouseClick(owner, e);
  }
  
  final DiagramOwner owner;
}
