/*
 * Passes each list selection change to the owner, which selects the named object in the scene and
 * scrolls it into view.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ListSelectionForwarder implements ListSelectionListener {
  final DiagramOwner owner;

  ListSelectionForwarder(DiagramOwner owner) {
    this.owner = owner;
  }

  @Override
  public void valueChanged(ListSelectionEvent event) {
    DiagramOwner.handleSelectionChange(owner, event);
  }
}
