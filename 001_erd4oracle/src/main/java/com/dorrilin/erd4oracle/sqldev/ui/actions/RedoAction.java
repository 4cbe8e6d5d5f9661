package com.dorrilin.erd4oracle.sqldev.ui.actions;

import com.dorrilin.erd4oracle.errors.ErrorReporter;
import com.dorrilin.erd4oracle.sqldev.Resources;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.undo.CannotUndoException;

public class RedoAction extends AbstractAction {

    private static final String label;

    // the literal is stored XOR-scrambled with a five-value key
    static {
        final char[] chars = "".toCharArray();
        int index = 0;
        do {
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

    final EditController owner;

    public RedoAction(final EditController owner) {
        super(Resources.getString(RedoAction.label));
        this.owner = owner;
        this.setEnabled(false);
    }

    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        try {
            EditController.getUndoManager(this.owner).redo();
        } catch (CannotUndoException ex) {
            ErrorReporter.report(ex);
        }
        this.updateEnabled();
        EditController.getUpdater(this.owner).update();
    }

    protected void updateEnabled() {
        this.setEnabled(EditController.getUndoManager(this.owner).canRedo());
    }
}
