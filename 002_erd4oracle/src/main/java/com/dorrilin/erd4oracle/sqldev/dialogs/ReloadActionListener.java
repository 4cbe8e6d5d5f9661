/*
 * Action that passes its stored owner to DiagramOwner.reloadDiagram on each event, ignoring the
 * event itself.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReloadActionListener implements ActionListener {

  final DiagramOwner owner;

  ReloadActionListener(DiagramOwner owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    DiagramOwner.reloadDiagram(owner);
  }
}
