/*
 * Hands every list selection change to the owner's handler, which ignores adjusting or empty
 * selections and otherwise selects the named scene object.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ObjectListSelectionListener implements ListSelectionListener {
  final DiagramOwner owner;

  ObjectListSelectionListener(DiagramOwner owner) {
    this.owner = owner;
  }

  @Override
  public void valueChanged(ListSelectionEvent lse) {
    DiagramOwner.handleSelectionChange(owner, lse);
  }
}
