/*
 * Opens help through Resources.showHelp whenever an action fires. Neither the stored DiagramOwner
 * nor the event is used.
 */
package com.dorrilin.erd4oracle.sqldev.ui.actions;

import com.dorrilin.erd4oracle.sqldev.dialogs.DiagramOwner;
import com.dorrilin.erd4oracle.sqldev.Resources;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class HelpActionListener implements ActionListener {
    final DiagramOwner owner;

    public HelpActionListener(final DiagramOwner owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        Resources.showHelp();
    }
}
