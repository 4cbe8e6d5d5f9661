/*
 * On each action, runs execute on the code view of the owner's current scene.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExecuteActionListener implements ActionListener {
  final DiagramOwner owner;

  ExecuteActionListener(DiagramOwner owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    owner.getScene().getCodeView().execute();
  }
}
