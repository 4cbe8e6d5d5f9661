/*
 * Provides a Swing action that redoes the last undone edit through the undo manager of a
 * RichTextEditorDialog. It starts disabled. After each redo attempt it recomputes its own enabled
 * state and asks the dialog to refresh the matching undo action, so both stay consistent with the
 * undo manager. A failed redo is reported through ErrorReporter and not rethrown.
 */
package com.dorrilin.erd4oracle.sqldev.ui.actions;

import com.dorrilin.erd4oracle.errors.ErrorReporter;
import com.dorrilin.erd4oracle.sqldev.Resources;
import com.dorrilin.erd4oracle.sqldev.dialogs.RichTextEditorDialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.undo.CannotRedoException;

public class RedoAction extends AbstractAction {

    /**
     * Resource key for the action's display name. The constructor resolves it.
     */
    private static final String label;

    // the literal is stored XOR-scrambled with a five-value key
    static {
        final char[] chars = "".toCharArray();
        int index = 0;
        if (chars.length > 0) do {
            int key;
            switch (index % 5) {
                case 0:
                    key = 7;
                    break;
                case 1:
                    key = 70;
                    break;
                case 2:
                    key = 86;
                    break;
                case 3:
                    key = 45;
                    break;
                default:
                    key = 60;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < chars.length);
        label = new String(chars).intern();
    }

    final RichTextEditorDialog owner;

    public RedoAction(final RichTextEditorDialog owner) {
        super(Resources.getString(RedoAction.label));
        this.owner = owner;
        // The action starts disabled. Only updateEnabled turns it on, once the undo manager
        // reports that a redo is possible.
        this.setEnabled(false);
    }

    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        try {
            RichTextEditorDialog.getUndoManager(this.owner).redo();
        } catch (CannotRedoException ex) {
            ErrorReporter.report(ex);
        }
        // Both refreshes run after the redo, because the redo changes canRedo and canUndo.
        this.updateEnabled();
        RichTextEditorDialog.updateUndoAction(this.owner);
    }

    /**
     * Reads canRedo on every call, so it is accurate whenever it is called after the undo history
     * changes.
     */
    protected void updateEnabled() {
        this.setEnabled(RichTextEditorDialog.getUndoManager(this.owner).canRedo());
    }
}
