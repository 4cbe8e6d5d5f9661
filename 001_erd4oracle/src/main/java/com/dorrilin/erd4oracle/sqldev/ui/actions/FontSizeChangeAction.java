/*
 * Changes the font size of styled text to whatever size the editor dialog has selected, instead of
 * a fixed size.
 */
package com.dorrilin.erd4oracle.sqldev.ui.actions;

import com.dorrilin.erd4oracle.sqldev.dialogs.RichTextEditorDialog;

import java.awt.event.ActionEvent;

import javax.swing.text.StyledEditorKit;

public class FontSizeChangeAction extends StyledEditorKit.FontSizeAction {

    final RichTextEditorDialog owner;
    private String name;

    public FontSizeChangeAction(final RichTextEditorDialog owner, final String name) {
        // The 14 given here is never applied, because actionPerformed builds a new action with the
        // current size.
        super(name, 14);
        this.owner = owner;
        this.name = name;
    }

    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        // A fresh FontSizeAction is built on every event, so the size is read at click time. This
        // is why the name is kept in its own field.
        new StyledEditorKit.FontSizeAction(this.name, RichTextEditorDialog.getSelectedFontSize(this.owner)).actionPerformed(actionEvent);
    }
}
