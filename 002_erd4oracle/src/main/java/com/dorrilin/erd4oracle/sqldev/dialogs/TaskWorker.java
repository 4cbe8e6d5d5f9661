package com.dorrilin.erd4oracle.sqldev.dialogs;

import oracle.dbtools.raptor.utils.NamedSwingWorker;

class TaskWorker extends NamedSwingWorker {

  private InterruptListener interruptListener;

  private CommandType task;

  final DiagramOwner owner;

  public TaskWorker(DiagramOwner owner, CommandType task) {
    super(owner.getController().toString());
    this.owner = owner;
    this.task = task;
    this.interruptListener = new InterruptListener(this, this);
    owner.getStopButton().addActionListener(interruptListener);
  }

  public void finished() {
    DiagramOwner.stopButtonOf(owner).removeActionListener(interruptListener);
    owner.finishTask(task);
  }

  public Object construct() {
    owner.runTask(task);
    switch (ActionOrdinalMap.ordinalMap[task.ordinal()]) {
      case 3:
        owner.getController().refresh();
        break;
      case 9:
        owner.getController().create(DiagramOwner.getSelection(owner));
        break;
      case 4:
        owner.getController().delete(owner.getController().getSelectedObjects());
        break;
      case 7:
        owner.getController().reset();
        break;
      case 8:
        owner.getController().save();
        break;
    }
    return new Object();
  }
}
