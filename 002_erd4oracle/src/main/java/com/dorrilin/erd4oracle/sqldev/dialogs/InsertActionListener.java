/*
 * Forwards each action event to DiagramOwner.insert for the stored owner.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InsertActionListener implements ActionListener {

  final DiagramOwner owner;

  InsertActionListener(DiagramOwner owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    DiagramOwner.insert(owner);
  }
}
