/*
 * Each event builds a new TaskWorker for the stored owner and task and starts it; no worker is
 * kept or reused between events.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TaskActionListener implements ActionListener {
  final DiagramOwner owner;
  private final CommandType task;
  TaskActionListener(DiagramOwner owner, CommandType task) {
    this.owner = owner;
    this.task = task;
  }
  @Override
  public void actionPerformed(ActionEvent e) {
    new TaskWorker(owner, task).start();
  }
}
