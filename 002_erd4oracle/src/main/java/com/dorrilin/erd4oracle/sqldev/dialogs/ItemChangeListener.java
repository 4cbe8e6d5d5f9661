/*
 * Calls ExportOwner.itemChanged for every item event, whether it reports a selection or a
 * deselection.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemChangeListener implements ItemListener {

  final ExportOwner owner;

  ItemChangeListener(ExportOwner owner) {
    this.owner = owner;
  }

  @Override
  public void itemStateChanged(ItemEvent e) {
    ExportOwner.itemChanged(owner);
  }
}
