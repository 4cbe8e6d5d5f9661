/*
 * Scene listener bound to one table widget; before each validation it copies the scene's zoom
 * factor to the widget's table, so the table is laid out at the current zoom.
 */
package com.dorrilin.erd4oracle.properties;

import com.dorrilin.erd4oracle.ui.ZoomableTable;
import com.dorrilin.erd4oracle.view.DiagramPanel;

import org.netbeans.api.visual.widget.Scene;

/**
 * Keeps the zoom of a node widget's table in step with the scene's zoom.
 */
class TableWidgetSceneListener implements Scene.SceneListener {

  private final TableWidget widget;

  TableWidgetSceneListener(TableWidget widget) {
    this.widget = widget;
  }

  public void sceneRepaint() {
  }

  public void sceneValidating() {
    DiagramPanel body = TableWidget.getBody(widget);
    // Returns quietly when the widget has no body or its table cannot zoom.
    if (body == null || !(body.getTable() instanceof ZoomableTable)) {
      return;
    }
    ZoomableTable table = (ZoomableTable) body.getTable();
    double zoom = widget.getScene().getZoomFactor();
    // Exact comparison: only a real change sets the zoom and revalidates the body, so unchanged
    // passes add no layout work.
    if (table.getZoom() != zoom) {
      table.setZoom(zoom);
      body.revalidate();
    }
  }

  public void sceneValidated() {
  }
}
