/*
 * On each action, commits the code view of the owner's current scene, which is looked up when the
 * event fires.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CommitActionListener implements ActionListener {
  final DiagramOwner owner;

  CommitActionListener(DiagramOwner owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent evt) {
    owner.getScene().getCodeView().commit();
  }
}
