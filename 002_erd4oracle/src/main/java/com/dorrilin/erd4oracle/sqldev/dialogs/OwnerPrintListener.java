/*
 * Turns every action event into a call to DiagramOwner.handlePrint for the stored owner; the event
 * object itself is not passed on.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OwnerPrintListener implements ActionListener
{
  OwnerPrintListener(DiagramOwner owner) {
    this.owner = owner;
  }
  
  public void actionPerformed(ActionEvent e) {
    DiagramOwner.handlePrint(owner);
  }

  final DiagramOwner owner;
}
