package com.dorrilin.erd4oracle.sqldev.ui.actions;

import com.dorrilin.erd4oracle.sqldev.dialogs.ExportOwner;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public final class ControllerItemListener implements ItemListener {
    final ExportOwner controller;

    public ControllerItemListener(final ExportOwner controller) {
        this.controller = controller;
    }

    @Override
    public void itemStateChanged(final ItemEvent event) {
        ExportOwner.itemChanged(this.controller);
    }
}
