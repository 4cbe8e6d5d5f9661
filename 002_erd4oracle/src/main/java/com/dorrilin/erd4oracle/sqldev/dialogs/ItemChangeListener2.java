package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemChangeListener2 implements ItemListener {
    ItemChangeListener2(DiagramDialog diagramDialog) {
        this.owner = diagramDialog;
    }

    final DiagramDialog owner;
    
    @Override
    public void itemStateChanged(ItemEvent evt) {
        DiagramDialog.handleItemStateChanged(owner);
    }
}
