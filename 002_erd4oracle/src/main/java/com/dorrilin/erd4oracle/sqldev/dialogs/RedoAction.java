/*
 * A Swing action that redoes the last undone edit through the editor dialog's undo manager, then
 * keeps its own enabled state and that of the paired undo action in step with it.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.undo.CannotRedoException;

import com.dorrilin.erd4oracle.errors.ErrorReporter;
import com.dorrilin.erd4oracle.sqldev.Resources;

class RedoAction extends AbstractAction {

    final RichTextEditorDialog editor;

    public RedoAction(RichTextEditorDialog editor) {
        super(Resources.getString(label));
        this.editor = editor;
        // Starts disabled and becomes enabled only through updateEnabled, once the undo manager
        // can redo.
        setEnabled(false);
    }

    public void actionPerformed(ActionEvent e) {
        try {
            RichTextEditorDialog.getUndoManager(this.editor).redo();
        } catch (CannotRedoException ex) {
            // A failed redo is reported, and the enabled states below are still refreshed.
            ErrorReporter.report(ex);
        }

        updateEnabled();
        // A redo also makes an undo possible, so the undo action's state must be refreshed too.
        RichTextEditorDialog.getUndoAction(this.editor).updateEnabled();
    }

    protected void updateEnabled() {
        setEnabled(RichTextEditorDialog.getUndoManager(this.editor).canRedo());
    }

    /**
     * Set during class initialization, so it already holds its value when a constructor reads it.
     */
    private static final String label = decode("");

    // XORs each character with a repeating five-value key
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int i = 0;
        // The length check keeps the do-while body from indexing into an empty array.
        if (chars.length > 0) do {
            int key;
            // The key cycles every five characters: index 7 gives 7 % 5 = 2, so the third key is
            // used. Because XOR is its own inverse, passing the result through again restores the
            // input.
            switch (i % 5) {
                case 0:
                    key = 7;
                    break;
                case 1:
                    key = 101;
                    break;
                case 2:
                    key = 2;
                    break;
                case 3:
                    key = 123;
                    break;
                default:
                    key = 34;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }
}
