package com.dorrilin.erd4oracle.sqldev.dbimport;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Interrupts a paste worker when the cancel action is performed
 *
 */
class CancelListener implements ActionListener {

    private ScenePasteWorker worker;
    final ScenePasteWorker owner;

    public CancelListener(ScenePasteWorker owner,ScenePasteWorker worker){
        this.owner = owner;
        this.worker = worker;
    }
    public void actionPerformed(ActionEvent e) {
        worker.interrupt();
    }

}
