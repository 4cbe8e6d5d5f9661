/*
 * Adds a batch of navigator objects on a background thread, each dropped at the same point in
 * order. The constructor, run on the caller's thread before start, turns the shared progress bar
 * into a determinate bar sized to the object count and wires the cancel button to this worker.
 * construct adds each object synchronously through the diagram and advances the bar. finished
 * removes the task, restores the indeterminate bar, unhooks the cancel listener and revalidates
 * the scene.
 */
package com.dorrilin.erd4oracle.sqldev.dbimport;

import com.dorrilin.erd4oracle.sqldev.canvas.InterruptListener;
import com.dorrilin.erd4oracle.sqldev.dialogs.CommandType;

import java.awt.Point;

import oracle.dbtools.raptor.utils.NamedSwingWorker;

/**
 * NamedSwingWorker to add the objects dropped from the navigator
 *
 */
class ObjectDropWorker extends NamedSwingWorker {

    final Diagram owner;
    private Point point;
    private Object[] objects;
    private InterruptListener listener;
    /**
     * Volatile because interrupt sets it from another thread while the construct loop reads it.
     */
    private volatile boolean cancelled = false;

    ObjectDropWorker(Diagram owner, Point point, Object[] objects)
    {
        super(owner.getScene().toString());
        this.owner = owner;
        this.point = point;
        this.objects = objects;
        Diagram.getProgressPanel(owner).getProgressBar().setIndeterminate(false);
        Diagram.getProgressPanel(owner).getProgressBar().setMaximum(objects.length);
        Diagram.getProgressPanel(owner).getProgressBar().setValue(0);
        listener = new InterruptListener(this, this);
        Diagram.getProgressPanel(owner).getCancelButton().addActionListener(listener);
    }

    @Override
    public void finished() {
        Diagram.getProgressPanel(owner).removeTask(CommandType.ADD_OBJECT);
        Diagram.getProgressPanel(owner).getProgressBar().setIndeterminate(true);
        Diagram.getProgressPanel(owner).getCancelButton().removeActionListener(listener);
        owner.getScene().validate();
    }

    @Override
    public void interrupt() {
        this.cancelled = true;
        super.interrupt();
    }

    @Override
    public Object construct() {
        Diagram.getProgressPanel(owner).addTask(CommandType.ADD_OBJECT);
        // Cancelling stops before the next object, and objects already added stay. For example,
        // with three objects cancelled after the first, the bar stops at 1 of 3.
        for (int i = 0; i < objects.length && !cancelled; i++)
        {
            // dropAt blocks until the node is added on the event thread, so the bar counts
            // completed drops.
            Diagram.dropAt(owner, objects[i], point);
            Diagram.getProgressPanel(owner).getProgressBar().setValue(i + 1);
        }
        return new Object();
    }
}
