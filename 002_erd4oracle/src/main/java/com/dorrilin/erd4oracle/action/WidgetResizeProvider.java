/*
 * Refreshes the owning Diagram when a widget resize finishes, so it expects widgets that belong to
 * a Diagram scene.
 */
package com.dorrilin.erd4oracle.action;

import com.dorrilin.erd4oracle.Diagram;

import org.netbeans.api.visual.action.ResizeProvider;
import org.netbeans.api.visual.widget.Widget;

final class WidgetResizeProvider implements ResizeProvider {
    
    public  void resizingStarted (Widget widget) {
    }

    public void resizingFinished (Widget widget) {
      ((Diagram)widget.getScene()).refresh();
    }    
}
