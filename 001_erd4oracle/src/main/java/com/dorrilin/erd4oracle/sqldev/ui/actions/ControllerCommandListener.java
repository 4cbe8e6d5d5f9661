package com.dorrilin.erd4oracle.sqldev.ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class ControllerCommandListener implements ActionListener {
    final ToolController owner;

    public ControllerCommandListener(final ToolController owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        ToolController.executeCommand(this.owner);
    }
}
