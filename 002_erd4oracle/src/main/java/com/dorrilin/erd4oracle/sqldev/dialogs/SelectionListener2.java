package com.dorrilin.erd4oracle.sqldev.dialogs;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionListener2 implements ListSelectionListener {
  final DiagramOwner owner;

  SelectionListener2(DiagramOwner owner) {
    this.owner = owner;
  }

  @Override
  public void valueChanged(ListSelectionEvent event) {
    DiagramOwner.handleSelectionChange(owner, event);
  }
}
