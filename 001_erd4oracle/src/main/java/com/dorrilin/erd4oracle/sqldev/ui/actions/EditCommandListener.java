/*
 * Hands each action event, with the stored dialog, to RichTextEditorDialog.chooseColor. The event
 * is passed through so that the dialog can inspect it.
 */
package com.dorrilin.erd4oracle.sqldev.ui.actions;

import com.dorrilin.erd4oracle.sqldev.dialogs.RichTextEditorDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class EditCommandListener implements ActionListener {
    final RichTextEditorDialog owner;

    public EditCommandListener(final RichTextEditorDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        RichTextEditorDialog.chooseColor(this.owner, actionEvent);
    }
}
