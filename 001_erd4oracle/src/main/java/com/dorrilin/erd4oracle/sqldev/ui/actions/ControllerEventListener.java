package com.dorrilin.erd4oracle.sqldev.ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class ControllerEventListener implements ActionListener {
    final ToolController owner;

    public ControllerEventListener(final ToolController owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        ToolController.handleEvent(this.owner, event);
    }
}
