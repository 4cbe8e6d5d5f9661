/*
 * Forwards action events from the color toolbar button to the owning dialog, which picks and
 * applies a foreground color.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForegroundColorListener implements ActionListener {
    final RichTextEditorDialog dialog;

    ForegroundColorListener(RichTextEditorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        RichTextEditorDialog.chooseColor(dialog, e);
    }
}
