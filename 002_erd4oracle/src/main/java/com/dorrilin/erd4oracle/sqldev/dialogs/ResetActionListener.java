/*
 * Calls the static DiagramNodeContent.reset for every action event, whatever its source.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.dorrilin.erd4oracle.sqldev.DiagramNodeContent;

class ResetActionListener implements ActionListener {
  final AboutPanel owner;

  ResetActionListener(AboutPanel aboutPanel) {
    this.owner = aboutPanel;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    DiagramNodeContent.reset();
  }
}
