package com.dorrilin.erd4oracle.sqldev.dialogs;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionListener implements ListSelectionListener
{
  SelectionListener(ExportOwner owner) {
    this.owner = owner;
  }
  
  public void valueChanged(ListSelectionEvent e) {
    ExportOwner.handleSelection(owner);
  }
  
  final ExportOwner owner;
}
