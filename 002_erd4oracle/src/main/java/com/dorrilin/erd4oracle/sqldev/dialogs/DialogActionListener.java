/*
 * Forwards every action event it receives, together with the stored export owner, to the owner's
 * static handleAction method.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogActionListener implements ActionListener {
  final ExportOwner dialog;

  DialogActionListener(ExportOwner dialog) {
    this.dialog = dialog;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    ExportOwner.handleAction(dialog, e);
  }
}
