/*
 * On each click, calls enableCreateMode on the scene the owner currently shows, so a reloaded
 * scene is the one affected.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NoteActionListener implements ActionListener {
  final DiagramOwner owner;
  NoteActionListener(DiagramOwner owner) {
    this.owner = owner;
  }
  @Override
  public void actionPerformed(ActionEvent e) {
    owner.getScene().enableCreateMode();
  }
}
