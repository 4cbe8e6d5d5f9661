/*
 * Forwards every action event and the ExportOwner captured at construction to the static
 * ExportOwner.handleAction for handling.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ParentCommandListener implements ActionListener
{
  ParentCommandListener(ExportOwner parent) {
    this.parent = parent;
  }
  
  public void actionPerformed(ActionEvent e) {
    ExportOwner.handleAction(parent, e);
  }
  
  final ExportOwner parent;
}
