/*
 * A contract for a view that adds and removes running commands and exposes its progress bar and
 * cancel button.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import javax.swing.JButton;
import javax.swing.JProgressBar;

public interface ProgressPanel {

  void addTask(CommandType command);

  void removeTask(CommandType command);

  JProgressBar getProgressBar();

  JButton getCancelButton();
}
