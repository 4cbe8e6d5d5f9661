/*
 * On any state change of its source, makes the import picker reload its available objects for the
 * chosen schema and types.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ObjectTypeChangeListener implements ChangeListener {
    ObjectTypeChangeListener(ExportOwner owner) {
        this.owner = owner;
    }

    final ExportOwner owner;
    @Override
    public void stateChanged(ChangeEvent evt) {
        ExportOwner.handleItemStateChanged(owner);
    }
}
