package com.dorrilin.erd4oracle.sqldev.canvas;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class InterruptListener implements ActionListener {
    final ProgressThread owner;
    private ProgressThread worker;

    public InterruptListener(ProgressThread owner, ProgressThread worker) {
        this.owner = owner;
        this.worker = worker;
    }

    public void actionPerformed(ActionEvent event) {
        worker.interrupt();
    }
}
