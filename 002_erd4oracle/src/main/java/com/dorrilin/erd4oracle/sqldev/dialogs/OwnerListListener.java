package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OwnerListListener implements ActionListener
{
  OwnerListListener(DiagramOwner owner) {
    this.owner = owner;
  }
  
  public void actionPerformed(ActionEvent e) {
    DiagramOwner.handleListChange(owner);
  }
  
  final DiagramOwner owner;
}
