package com.dorrilin.erd4oracle.sqldev.dialogs;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionChangeListener2 implements ListSelectionListener {
  final DiagramOwner owner;

  SelectionChangeListener2(DiagramOwner owner) {
    this.owner = owner;
  }

  @Override
  public void valueChanged(ListSelectionEvent lse) {
    DiagramOwner.handleSelectionChange(owner, lse);
  }
}
