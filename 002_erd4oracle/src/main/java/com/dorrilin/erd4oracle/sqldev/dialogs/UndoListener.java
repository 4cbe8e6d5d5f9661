/*
 * Adds each undoable edit from the editor to RichTextEditorDialog's undo manager, then refreshes
 * the undo and redo actions. That order lets canUndo already see the new edit. Other classes can
 * create it only through the constructor that takes a ConstructorTag.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import com.dorrilin.erd4oracle.ConstructorTag;

import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;

class UndoListener implements UndoableEditListener
{
  private UndoListener(RichTextEditorDialog owner)
  {
    this.owner = owner;
  }
  
  public void undoableEditHappened(UndoableEditEvent e) {
    RichTextEditorDialog.getUndoManager(owner).addEdit(e.getEdit());
    RichTextEditorDialog.getUndoAction(owner).updateEnabled();
    RichTextEditorDialog.getRedoAction(owner).updateEnabled();
  }

  /**
   * The tag is ignored; it only selects this package-visible constructor, which delegates to the
   * private one.
   */
  UndoListener(RichTextEditorDialog owner, ConstructorTag tag)
  {
    this(owner);
  }
  
  final RichTextEditorDialog owner;
}
