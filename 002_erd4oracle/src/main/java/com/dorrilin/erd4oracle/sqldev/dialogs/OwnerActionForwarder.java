/*
 * Action listener that hands every event to the static ExportOwner.exportDiagram for the stored
 * owner. It ignores the event itself.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OwnerActionForwarder implements ActionListener {
  final ExportOwner owner;

  OwnerActionForwarder(ExportOwner owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    ExportOwner.exportDiagram(owner);
  }
}
