/*
 * Relays each property change event, together with the DiagramOwner captured at construction, to
 * the static DiagramOwner.handlePropertyChange, so the handling logic stays in DiagramOwner.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class OwnerPropertyListener implements PropertyChangeListener
{
  OwnerPropertyListener(DiagramOwner owner) {
    this.owner = owner;
  }
  
  public void propertyChange(PropertyChangeEvent evt) {
    DiagramOwner.handlePropertyChange(owner, evt);
  }
  
  final DiagramOwner owner;
}
