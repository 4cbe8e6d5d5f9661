/*
 * Imports a batch of schema objects into a diagram editor on a background worker, adding one table
 * per object and advancing the editor's progress bar. The constructor sets up the bar and attaches
 * a cancel listener to the editor's button. The construct method runs the import loop, which stops
 * early once interrupt has set the cancelled flag. The finished method restores the sync state,
 * detaches the listener and revalidates the scene.
 */
package com.dorrilin.erd4oracle.sqldev.canvas;

import com.dorrilin.erd4oracle.sqldev.Resources;
import com.dorrilin.erd4oracle.sqldev.ui.actions.SyncState;

import oracle.dbtools.raptor.utils.NamedSwingWorker;
import oracle.javatools.db.SchemaObject;

/**
 * An individual import task
 *
 */
public class ImportWorker extends NamedSwingWorker {

    private static final String MESSAGE_KEY = "";

    final DiagramEditor dialog;
    private SchemaObject[] objects;
    /**
     * Volatile because interrupt writes it from another thread while the construct loop reads it
     * on the worker thread.
     */
    private volatile boolean cancelled;
    private CancelListener listener;

    private void clearCancelled() {
        cancelled = false;
    }

    public ImportWorker(DiagramEditor dialog, SchemaObject[] objects) {
        super(dialog.getScene().toString());

        this.dialog = dialog;

        clearCancelled();
        this.objects = objects;

        // The maximum equals the object count, so setting i + 1 after each add fills the bar
        // exactly; with 4 objects the values go 1, 2, 3, 4.
        DiagramEditor.getControls(dialog).progressBar().setIndeterminate(false);
        DiagramEditor.getControls(dialog).progressBar().setMaximum(objects.length);
        DiagramEditor.getControls(dialog).progressBar().setValue(0);

        this.listener = new CancelListener(this, this);
        DiagramEditor.getControls(dialog).button().addActionListener(this.listener);
    }

    @Override
    public void finished() {
        DiagramEditor.getControls(dialog).setSyncState(SyncState.SYNC_OBJECT);
        DiagramEditor.getControls(dialog).progressBar().setIndeterminate(true);
        // Removing the listener here pairs with adding it in the constructor, so the shared button
        // does not keep calling into a finished worker.
        DiagramEditor.getControls(dialog).button().removeActionListener(listener);
        dialog.getScene().validate();
    }

    @Override
    public void interrupt() {
        // Set before delegating, so the loop stops at its next check even if the super call does
        // not end the work itself.
        this.cancelled = true;
        super.interrupt();
    }

    @Override
    public Object construct() {
        DiagramEditor.getControls(dialog).setSyncStateBusy(SyncState.SYNC_OBJECT);
        int i = 0;
        // The flag is checked once per object, so a cancel takes effect only after the current
        // table has been added.
        while (i < objects.length && !cancelled) {
            DiagramEditor.addTable(dialog, objects[i]);
            DiagramEditor.getControls(dialog).progressBar().setValue(i + 1);

            String message = Resources.getString(MESSAGE_KEY);
            Resources.log(objects[i].getSchema() + "" //NOI18N
                    + objects[i].getName(), message);
            ++i;
        }

        return new Object();
    }

}
