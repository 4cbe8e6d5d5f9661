/*
 * Forwards every focus-gained event to ExportOwner.handleFocusGained for the owner given at
 * construction; focus-lost events are ignored.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusGainedAdapter extends FocusAdapter {

    final ExportOwner owner;

    FocusGainedAdapter(ExportOwner owner) {
        this.owner = owner;
    }

    public void focusGained(FocusEvent e) {
        ExportOwner.handleFocusGained(this.owner);
    }
}
