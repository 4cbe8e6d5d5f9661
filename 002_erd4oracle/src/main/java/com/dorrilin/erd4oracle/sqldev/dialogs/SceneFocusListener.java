package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** A press on the scene's view gives it the keyboard focus. */
class SceneFocusListener extends MouseAdapter {
  final DiagramOwner owner;
  SceneFocusListener(DiagramOwner owner) {
    this.owner = owner;
  }
  @Override
  public void mousePressed(MouseEvent e) {
    owner.requestFocus();
  }
}
