/*
 * Imports an array of schema objects from one connection into a diagram on a worker, showing
 * progress and allowing cancellation. The constructor makes the progress bar determinate, sets its
 * maximum to the object count, and attaches an interrupt listener to the cancel button.
 * construct() imports objects in array order and advances the bar after each one; interrupt() sets
 * the flag that stops the loop. finished() removes the task, restores the indeterminate bar,
 * detaches the listener and validates the scene.
 */
package com.dorrilin.erd4oracle.sqldev.dbimport;

import com.dorrilin.erd4oracle.sqldev.Resources;
import com.dorrilin.erd4oracle.sqldev.dialogs.CommandType;

import java.sql.Connection;

import oracle.dbtools.raptor.utils.NamedSwingWorker;
import oracle.javatools.db.SchemaObject;

/**
 * NamedSwingWorker to import objects from an existing database connection
 *
 */
class ObjectLoadWorker extends NamedSwingWorker{

    final Diagram owner;
    private SchemaObject[] schemaObjects;
    private InterruptActionListener listener;
    /**
     * volatile so a value written by interrupt() on another thread is seen by the loop in
     * construct().
     */
    private volatile boolean cancelled = false;
    private Connection connection;
    private String connectionName;
    private static final String decodedText = decode("");

    public ObjectLoadWorker(Diagram owner, SchemaObject[] schemaObjects, Connection connection, String connectionName)
    {
        // The worker's name is the scene's string form.
        super(owner.getScene().toString());
        this.owner = owner;
        this.schemaObjects = schemaObjects;
        this.connection = connection;
        this.connectionName = connectionName;
        Diagram.getProgressPanel(owner).getProgressBar().setIndeterminate(false);
        // With four objects the maximum is 4, and the bar reaches 4 after the last import.
        Diagram.getProgressPanel(owner).getProgressBar().setMaximum(schemaObjects.length);
        Diagram.getProgressPanel(owner).getProgressBar().setValue(0);
        listener = new InterruptActionListener(this,this);
        Diagram.getProgressPanel(owner).getCancelButton().addActionListener(listener);
    }

    // strings are stored XOR-ed with a repeating five-value key
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
            case 0: key = 75; break;
            case 1: key = 58; break;
            case 2: key = 112; break;
            case 3: key = 122; break;
            default: key = 56; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    @Override
    public void finished() {
    	// Removes the SYNC_OBJECT task that construct() added.
    	Diagram.getProgressPanel(owner).removeTask(CommandType.SYNC_OBJECT);
        Diagram.getProgressPanel(owner).getProgressBar().setIndeterminate(true);
        // Detached here so a later click of the cancel button no longer reaches this worker.
        Diagram.getProgressPanel(owner).getCancelButton().removeActionListener(listener);
        owner.getScene().validate();
    }
    @Override
    public void interrupt() {
    	// Setting the flag first means the loop stops even if the import under way ignores thread
    	// interruption.
    	this.cancelled = true;
        super.interrupt();
    }
    @Override
    public Object construct() {
        Diagram.getProgressPanel(owner).addTask(CommandType.SYNC_OBJECT);
        for (int i = 0; i < schemaObjects.length; i++)
        {
            // The flag is checked before each object: the import already running finishes, and the
            // rest are skipped.
            if (!cancelled)
            {
            	Diagram.importObject(owner, schemaObjects[i], connection, connectionName);
                // The value counts completed imports, so after the third of five objects the bar
                // shows 3.
                Diagram.getProgressPanel(owner).getProgressBar().setValue(i + 1);
                Resources.showStatus(schemaObjects[i].getType() + " " +
                         schemaObjects[i].getSchema() + "" + schemaObjects[i].getName(),
                         Resources.getText(decodedText));
            }
            else break;
        }
        // The returned object carries no data.
        return new Object();
    }
}
