/*
 * Action whose every event calls DiagramOwner.zoomOut with the owner given at construction.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ZoomOutListener implements ActionListener
{
  ZoomOutListener(DiagramOwner owner) {
    this.owner = owner;
  }
  
  public void actionPerformed(ActionEvent e) {
    DiagramOwner.zoomOut(owner);
  }
  final DiagramOwner owner;
}
