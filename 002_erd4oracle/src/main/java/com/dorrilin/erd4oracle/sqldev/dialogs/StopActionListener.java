/*
 * Forwards each action event to DiagramOwner.stop for the stored owner.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StopActionListener implements ActionListener {

  final DiagramOwner owner;

  StopActionListener(DiagramOwner owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    DiagramOwner.stop(owner);
  }
}
