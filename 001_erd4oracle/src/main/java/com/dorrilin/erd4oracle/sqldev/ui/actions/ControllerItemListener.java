/*
 * Forwards every item state change to ExportOwner.itemChanged for the stored owner. The event is
 * not passed on, so selection and deselection are handled alike.
 */
package com.dorrilin.erd4oracle.sqldev.ui.actions;

import com.dorrilin.erd4oracle.sqldev.dialogs.ExportOwner;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public final class ControllerItemListener implements ItemListener {
    final ExportOwner owner;

    public ControllerItemListener(final ExportOwner owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(final ItemEvent event) {
        ExportOwner.itemChanged(this.owner);
    }
}
