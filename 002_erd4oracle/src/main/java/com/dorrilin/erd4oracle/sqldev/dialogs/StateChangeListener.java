/*
 * Forwards every change event to DiagramOwner.updateState for the stored owner.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class StateChangeListener implements ChangeListener {

  final DiagramOwner owner;

  StateChangeListener(DiagramOwner owner) {
    this.owner = owner;
  }

  @Override
  public void stateChanged(ChangeEvent e) {
    DiagramOwner.updateState(owner);
  }
}
