/*
 * Passes each click to the owner's image export, which asks for a target file and starts the
 * export.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExportImageListener implements ActionListener {
  final DiagramOwner owner;
  ExportImageListener(DiagramOwner owner) {
    this.owner = owner;
  }
  @Override
  public void actionPerformed(ActionEvent e) {
    owner.exportImage();
  }
}
