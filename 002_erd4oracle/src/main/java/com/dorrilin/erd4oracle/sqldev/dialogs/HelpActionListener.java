/*
 * Action listener that opens help through Resources.showHelp on every event. It reads neither the
 * stored owner nor the event.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.dorrilin.erd4oracle.sqldev.Resources;

class HelpActionListener implements ActionListener {
  final DiagramOwner owner;

  HelpActionListener(DiagramOwner owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    Resources.showHelp();
  }
}
