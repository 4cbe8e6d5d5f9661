package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.ActionEvent;

import javax.swing.text.StyledEditorKit;

class FontFamilyMenuAction extends StyledEditorKit.FontFamilyAction {
  private String fontFamily;

  final RichTextEditorDialog owner;

  public FontFamilyMenuAction(RichTextEditorDialog owner, String string) {
    super(string, "");
    this.owner = owner;
    this.fontFamily = string;
  }

  @Override
  public void actionPerformed(ActionEvent ae) {
    StyledEditorKit.FontFamilyAction action =
        new StyledEditorKit.FontFamilyAction(
            fontFamily, RichTextEditorDialog.getSelectedFontFamily(owner));
    action.actionPerformed(ae);
  }
}
