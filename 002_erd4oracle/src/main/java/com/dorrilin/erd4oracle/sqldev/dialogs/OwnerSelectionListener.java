/*
 * Keeps the owner's property display in step with the scene's selection: each selection change
 * calls DiagramOwner.refreshProperties with the stored owner, whatever the old or new selection
 * holds. Every other scene event (objects added or removed, state, highlight, hover and focus
 * changes) is received and ignored, so only selection triggers a refresh.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.util.Set;

import org.netbeans.api.visual.model.ObjectSceneEvent;
import org.netbeans.api.visual.model.ObjectSceneListener;
import org.netbeans.api.visual.model.ObjectState;

class OwnerSelectionListener implements ObjectSceneListener
{
  OwnerSelectionListener(DiagramOwner owner) {
    this.owner = owner;
  }

  public void selectionChanged(ObjectSceneEvent event, Set<Object> previousSelection, Set<Object> newSelection) {
    DiagramOwner.refreshProperties(owner);
  }

  public void objectAdded(ObjectSceneEvent event, Object addedObject) {}
  public void objectRemoved(ObjectSceneEvent event, Object removedObject) {}
  public void objectStateChanged(ObjectSceneEvent event, Object changedObject, ObjectState previousState, ObjectState newState) {}
  public void highlightingChanged(ObjectSceneEvent event, Set<Object> previousHighlighting, Set<Object> newHighlighting) {}
  public void hoverChanged(ObjectSceneEvent event, Object previousHoveredObject, Object newHoveredObject) {}
  public void focusChanged(ObjectSceneEvent event, Object previousFocusedObject, Object newFocusedObject) {}

  final DiagramOwner owner;
}
