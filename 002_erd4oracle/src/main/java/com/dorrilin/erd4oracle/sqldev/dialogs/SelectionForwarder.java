/*
 * List selection listener that passes each selection change, with the stored DiagramOwner, to the
 * owner's static handleSelectionChange.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionForwarder implements ListSelectionListener {
  final DiagramOwner owner;

  SelectionForwarder(DiagramOwner owner) {
    this.owner = owner;
  }

  @Override
  public void valueChanged(ListSelectionEvent e) {
    DiagramOwner.handleSelectionChange(owner, e);
  }
}
