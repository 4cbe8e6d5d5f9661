package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.undo.CannotUndoException;

import com.dorrilin.erd4oracle.errors.ErrorReporter;
import com.dorrilin.erd4oracle.sqldev.Resources;

/**
 * Undo command for RichTextEditorDialog. It starts disabled. When fired, it undoes one edit
 * through the dialog's undo manager, then refreshes its own enabled state and that of the redo
 * action, so both commands match what the manager can still do.
 */
class UndoAction extends AbstractAction
{
  public UndoAction(RichTextEditorDialog owner)
  {
    // The label field is static and filled at class load, so it is ready here and resolved through
    // Resources.
    super(Resources.getString(label));
    setEnabled(false);
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    try {
      // A CannotUndoException is reported but not rethrown, and the enabled states below are
      // refreshed either way.
      RichTextEditorDialog.getUndoManager(owner).undo();
    }
    catch(CannotUndoException cue) {
      ErrorReporter.report(cue);
    }
    updateEnabled();
    RichTextEditorDialog.getRedoAction(owner).updateEnabled();
  }
  
  protected void updateEnabled() {
    // UndoListener also calls this after every new edit, so the action is enabled exactly while
    // canUndo is true.
    setEnabled(RichTextEditorDialog.getUndoManager(owner).canUndo());
  }
  
  final RichTextEditorDialog owner;
  
  private static final String label = decode("");

  // The string is stored XOR-scrambled and unscrambled once when the class loads.
  private static String decode(String encoded)
  {
    char[] chars = encoded.toCharArray();
    // The key cycles with the index modulo 5, and XOR is its own inverse.
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0: key = 52; break;
        case 1: key = 120; break;
        case 2: key = 27; break;
        case 3: key = 68; break;
        default: key = 27; break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
