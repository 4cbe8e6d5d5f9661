/*
 * Forwards each action event to ExportOwner.close for the dialog given at construction.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogCloseListener implements ActionListener {
    final ExportOwner owner;

    DialogCloseListener(ExportOwner owner) {
      this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      ExportOwner.close(owner);
    }
  }
