/*
 * A font-size action that reads its size from the editor dialog when it is clicked, instead of
 * fixing the size when the action is built.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.ActionEvent;

import javax.swing.text.StyledEditorKit;

class FontSizeActionWrapper extends StyledEditorKit.FontSizeAction {
    private String actionName;

    final RichTextEditorDialog editor;

    public FontSizeActionWrapper(RichTextEditorDialog editor, String name) {
        // The 14 given to the superclass is only a placeholder size; actionPerformed never uses
        // it.
        super(name, 14);
        this.editor = editor;
        this.actionName = name;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        // A new FontSizeAction is built on each click with the currently selected size, so a
        // changed selection takes effect on the next action.
        new StyledEditorKit.FontSizeAction(this.actionName, RichTextEditorDialog.getSelectedFontSize(this.editor)).actionPerformed(actionEvent);
    }
}
