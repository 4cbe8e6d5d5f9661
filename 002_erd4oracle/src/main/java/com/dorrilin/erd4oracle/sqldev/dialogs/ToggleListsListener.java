/*
 * Action that calls DiagramOwner.toggleLists with its stored owner on each event, the event itself
 * unused.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleListsListener implements ActionListener
{
  ToggleListsListener(DiagramOwner owner) {
    this.owner = owner;
  }
  
  public void actionPerformed(ActionEvent e) {
    DiagramOwner.toggleLists(owner);
  }
  
  final DiagramOwner owner;
}
