/*
 * Action listener that calls RichTextEditorDialog.saveAndClose on the stored dialog for every
 * event. It ignores the event's contents.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ViewActionListener implements ActionListener {
  final RichTextEditorDialog dialog;

  ViewActionListener(RichTextEditorDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    RichTextEditorDialog.saveAndClose(dialog);
  }
}
