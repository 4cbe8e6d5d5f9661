/*
 * Sends each click of the import button, with its panel, to PreferencesPanel.onImportClicked,
 * which reaches the panel's private import handler.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PreferencesImportListener implements ActionListener
{
  PreferencesImportListener(PreferencesPanel panel) {
    this.panel = panel;
  }
  
  public void actionPerformed(ActionEvent e) {
    PreferencesPanel.onImportClicked(panel, e);
  }

  final PreferencesPanel panel;
}
