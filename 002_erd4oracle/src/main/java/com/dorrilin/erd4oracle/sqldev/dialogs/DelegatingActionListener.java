/*
 * Closes the stored rich text editor dialog on any action event by handing it to the dialog
 * class's static close method.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DelegatingActionListener implements ActionListener {

    DelegatingActionListener(RichTextEditorDialog owner) {
        this.owner = owner;
    }

    final RichTextEditorDialog owner;

    @Override
    public void actionPerformed(ActionEvent event) {
      RichTextEditorDialog.close(owner);
     }

}
