/*
 * Interrupts the stored worker on every action. TaskWorker passes itself as both the owner and the
 * worker.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InterruptListener implements ActionListener {

  private TaskWorker worker;

  final TaskWorker owner;

  public InterruptListener(TaskWorker owner, TaskWorker worker) {
    this.owner = owner;
    this.worker = worker;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    worker.interrupt();
  }
}
