package com.dorrilin.erd4oracle.sqldev.dialogs;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionListener implements ListSelectionListener
{
  SelectionListener(ExportOwner selection) {
    this.selection = selection;
  }
  
  public void valueChanged(ListSelectionEvent e) {
    ExportOwner.handleSelection(selection);
  }
  
  final ExportOwner selection;
}
