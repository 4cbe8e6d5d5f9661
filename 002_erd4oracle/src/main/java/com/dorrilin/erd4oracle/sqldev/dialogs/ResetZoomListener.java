/*
 * Action that hands the owner given at construction to DiagramOwner.resetZoom on each event.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetZoomListener implements ActionListener {
  final DiagramOwner owner;

  ResetZoomListener(DiagramOwner owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    DiagramOwner.resetZoom(owner);
  }
}
