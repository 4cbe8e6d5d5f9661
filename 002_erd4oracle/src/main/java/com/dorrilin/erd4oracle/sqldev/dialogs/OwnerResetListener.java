/*
 * Turns every action event into a call to DiagramOwner.resetZoom for the stored owner; the event
 * object is not passed on.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OwnerResetListener implements ActionListener
{
  OwnerResetListener(DiagramOwner owner) {
    this.owner = owner;
  }
  
  public void actionPerformed(ActionEvent e) {
    DiagramOwner.resetZoom(owner);
  }

  final DiagramOwner owner;
}
