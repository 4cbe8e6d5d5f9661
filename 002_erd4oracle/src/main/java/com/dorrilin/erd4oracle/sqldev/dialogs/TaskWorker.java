/*
 * Runs one diagram command as a NamedSwingWorker named after the scene. The constructor attaches
 * an InterruptListener to the owner's cancel button. construct registers the task with the owner,
 * then runs run on the event thread through invokeAndWait and blocks until it ends. finished
 * detaches the listener and removes the task.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import com.dorrilin.erd4oracle.errors.ErrorReporter;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

import oracle.dbtools.raptor.utils.NamedSwingWorker;

class TaskWorker extends NamedSwingWorker implements Runnable {

  private InterruptListener interruptListener;

  private CommandType task;

  final DiagramOwner owner;

  public TaskWorker(DiagramOwner owner, CommandType task) {
    super(owner.getScene().toString());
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
    // the scene is changed on the event thread
    try {
      SwingUtilities.invokeAndWait(this);
    } catch (InterruptedException e) {
      // stopped
    } catch (InvocationTargetException e) {
      ErrorReporter.report(e);
    }
    return new Object();
  }

  public void run() {
    // The switch uses ActionOrdinalMap's value for the ordinal, not the ordinal itself. Mapped
    // values other than 3, 4, 7, 8 and 9 do nothing.
    switch (ActionOrdinalMap.ordinalMap[task.ordinal()]) {
      case 3:
        owner.getScene().cutSelection();
        break;
      case 9:
        owner.getScene().fitView(DiagramOwner.getScrollPane(owner));
        break;
      case 4:
        owner.getScene().deleteLater(owner.getScene().getSelectedObjects());
        break;
      case 7:
        owner.getScene().relayout();
        break;
      case 8:
        owner.getScene().selectAll();
        break;
    }
  }
}
