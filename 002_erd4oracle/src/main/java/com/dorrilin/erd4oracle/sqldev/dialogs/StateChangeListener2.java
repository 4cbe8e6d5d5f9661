package com.dorrilin.erd4oracle.sqldev.dialogs;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class StateChangeListener2 implements ChangeListener {
    StateChangeListener2(DiagramDialog diagramDialog) {
        this.owner = diagramDialog;
    }

    final DiagramDialog owner;
    @Override
    public void stateChanged(ChangeEvent evt) {
        DiagramDialog.handleStateChanged(owner);
    }
}
