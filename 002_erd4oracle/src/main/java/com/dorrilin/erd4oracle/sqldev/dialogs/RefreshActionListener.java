/*
 * Forwards each action event to DiagramOwner.refresh for the stored owner.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshActionListener implements ActionListener {

  final DiagramOwner owner;

  RefreshActionListener(DiagramOwner owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    DiagramOwner.refresh(owner);
  }
}
