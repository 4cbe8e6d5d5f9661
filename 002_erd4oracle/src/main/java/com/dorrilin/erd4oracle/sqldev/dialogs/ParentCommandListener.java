package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ParentCommandListener implements ActionListener
{
  ParentCommandListener(DiagramDialog parent) {
    this.parent = parent;
  }
  
  public void actionPerformed(ActionEvent e) {
    DiagramDialog.handleAction(parent, e);
  }
  
  final DiagramDialog parent;
}
