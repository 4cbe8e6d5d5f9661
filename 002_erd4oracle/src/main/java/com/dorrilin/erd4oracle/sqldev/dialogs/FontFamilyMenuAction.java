/*
 * A menu action that applies the font family currently selected in the RichTextEditorDialog. Each
 * event builds a new StyledEditorKit.FontFamilyAction with that family and delegates to it, so the
 * empty family given to super never reaches the text.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.ActionEvent;

import javax.swing.text.StyledEditorKit;

class FontFamilyMenuAction extends StyledEditorKit.FontFamilyAction {
  private String actionName;

  final RichTextEditorDialog owner;

  public FontFamilyMenuAction(RichTextEditorDialog owner, String name) {
    super(name, "");
    this.owner = owner;
    this.actionName = name;
  }

  @Override
  public void actionPerformed(ActionEvent ae) {
    StyledEditorKit.FontFamilyAction action =
        new StyledEditorKit.FontFamilyAction(
            actionName, RichTextEditorDialog.getSelectedFontFamily(owner));
    action.actionPerformed(ae);
  }
}
