/*
 * Forwards each action event to ExportOwner.clear for the dialog given at construction and ignores
 * the event itself.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearActionListener implements ActionListener {
   final ExportOwner owner;

   ClearActionListener(ExportOwner owner) {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      ExportOwner.clear(owner);
   }
}
