package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.ActionEvent;

import javax.swing.text.StyledEditorKit;

class FontSizeActionWrapper extends StyledEditorKit.FontSizeAction {
    private String fontName;

    final RichTextEditorDialog editor;

    public FontSizeActionWrapper(RichTextEditorDialog richTextEditorDialog, String string) {
        super(string, 14);
        this.editor = richTextEditorDialog;
        this.fontName = string;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        new StyledEditorKit.FontSizeAction(this.fontName, RichTextEditorDialog.getSelectedFontSize(this.editor)).actionPerformed(actionEvent);
    }
}
