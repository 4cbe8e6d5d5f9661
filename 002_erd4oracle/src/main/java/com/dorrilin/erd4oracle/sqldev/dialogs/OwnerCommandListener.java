package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OwnerCommandListener implements ActionListener
{
  OwnerCommandListener(DiagramOwner owner) {
    this.owner = owner;
  }
  
  public void actionPerformed(ActionEvent e) {
    DiagramOwner.handleCommand(owner);
  }
  final DiagramOwner owner;
}
