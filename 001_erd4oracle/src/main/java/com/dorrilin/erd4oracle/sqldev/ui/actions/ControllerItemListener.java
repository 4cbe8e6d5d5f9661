package com.dorrilin.erd4oracle.sqldev.ui.actions;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public final class ControllerItemListener implements ItemListener {
    final ToolController controller;

    public ControllerItemListener(final ToolController controller) {
        this.controller = controller;
    }

    @Override
    public void itemStateChanged(final ItemEvent event) {
        ToolController.refreshItems(this.controller);
    }
}
