/*
 * Forwards any action event to ExportOwner.clear for the owner given at construction. The event
 * itself is ignored.
 */
package com.dorrilin.erd4oracle.sqldev.ui.actions;

import com.dorrilin.erd4oracle.sqldev.dialogs.ExportOwner;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class ControllerCommandListener implements ActionListener {
    /**
     * The export owner that each event clears.
     */
    final ExportOwner owner;

    public ControllerCommandListener(final ExportOwner owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        ExportOwner.clear(this.owner);
    }
}
