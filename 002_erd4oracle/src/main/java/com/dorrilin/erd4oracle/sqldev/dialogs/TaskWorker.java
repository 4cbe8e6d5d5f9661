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
    owner.getCancelButton().addActionListener(interruptListener);
  }

  public void finished() {
    owner.getCancelButton().removeActionListener(interruptListener);
    owner.removeTask(task);
  }

  public Object construct() {
    owner.addTask(task);
    switch (ActionOrdinalMap.ordinalMap[task.ordinal()]) {
      case 3:
        owner.getController().cutSelection();
        break;
      case 9:
        owner.getController().fitView(DiagramOwner.getSelection(owner));
        break;
      case 4:
        owner.getController().setSelectionLater(owner.getController().getSelectedObjects());
        break;
      case 7:
        owner.getController().relayout();
        break;
      case 8:
        owner.getController().selectAll();
        break;
    }
    return new Object();
  }
}
