/*
 * Turns every action event into a call to DiagramOwner.handleRefresh for the stored owner; the
 * event itself is dropped.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OwnerRefreshListener implements ActionListener
{
  OwnerRefreshListener(DiagramOwner owner) {
    this.owner = owner;
  }
  
  public void actionPerformed(ActionEvent e) {
    DiagramOwner.handleRefresh(owner);
  }

  final DiagramOwner owner;
}
