/*
 * Interrupts the given worker whenever any action event reaches it, so it can be attached to a
 * cancel control.
 */
package com.dorrilin.erd4oracle.sqldev.canvas;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import oracle.dbtools.raptor.utils.NamedSwingWorker;

public class InterruptListener implements ActionListener {
    final NamedSwingWorker owner;
    private NamedSwingWorker worker;

    public InterruptListener(NamedSwingWorker owner, NamedSwingWorker worker) {
        this.owner = owner;
        this.worker = worker;
    }

    public void actionPerformed(ActionEvent event) {
        worker.interrupt();
    }
}
