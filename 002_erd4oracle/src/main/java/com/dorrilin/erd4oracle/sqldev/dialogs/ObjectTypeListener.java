/*
 * Reloads the import picker's available list on each item state change, such as a type box being
 * checked or cleared.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ObjectTypeListener implements ItemListener {
    ObjectTypeListener(ExportOwner owner) {
        this.owner = owner;
    }

    final ExportOwner owner;
    
    @Override
    public void itemStateChanged(ItemEvent evt) {
        ExportOwner.handleItemStateChanged(owner);
    }
}
