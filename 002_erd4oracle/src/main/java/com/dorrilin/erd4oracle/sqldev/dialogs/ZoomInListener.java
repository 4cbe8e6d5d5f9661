/*
 * Action whose every event calls DiagramOwner.zoomIn with the owner given at construction.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ZoomInListener implements ActionListener
{
  ZoomInListener(DiagramOwner owner) {
    this.owner = owner;
  }
  
  public void actionPerformed(ActionEvent e) {
    DiagramOwner.zoomIn(owner);
  }

  final DiagramOwner owner;
}
