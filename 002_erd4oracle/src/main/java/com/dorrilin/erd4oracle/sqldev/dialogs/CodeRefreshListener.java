/*
 * Toolbar action that makes the current scene's code view refresh, looked up through the owner on
 * each click.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CodeRefreshListener implements ActionListener {
  final DiagramOwner owner;

  CodeRefreshListener(DiagramOwner owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    owner.getScene().getCodeView().refresh();
  }
}
