package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusGainedAdapter extends FocusAdapter {

    final DiagramDialog owner;

    FocusGainedAdapter(DiagramDialog owner) {
        this.owner = owner;
    }

    public void focusGained(FocusEvent e) {
        DiagramDialog.handleFocusGained(this.owner);
    }
}
