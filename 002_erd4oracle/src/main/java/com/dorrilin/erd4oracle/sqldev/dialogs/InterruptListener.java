package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InterruptListener implements ActionListener {

  private TaskWorker worker;

  final TaskWorker owner;

  public InterruptListener(TaskWorker taskWorker, TaskWorker owner1) {
    owner = taskWorker;
    worker = owner1;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    worker.interrupt();
  }
}
