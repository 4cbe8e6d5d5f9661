package com.dorrilin.erd4oracle.sqldev.ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class ControllerActionListener implements ActionListener {
    final ToolController owner;

    public ControllerActionListener(final ToolController owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        ToolController.runAction(this.owner);
    }
}
