package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenActionListener implements ActionListener {

  final DiagramOwner owner;

  OpenActionListener(DiagramOwner owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    DiagramOwner.openDiagram(owner);
  }
}
