/*
 * A named action whose click hands the event's action command string to Resources.handleCommand;
 * the stored panel is never consulted.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import com.dorrilin.erd4oracle.sqldev.Resources;

class TaskPaneAction extends AbstractAction {

    final TaskPanel panel;

    TaskPaneAction(TaskPanel panel, String name) {
        super(name);
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        Resources.handleCommand(e.getActionCommand());
    }
}
