/*
 * Callback that DeleteKeyAction calls with the widget to remove.
 */
package com.dorrilin.erd4oracle.action;

import org.netbeans.api.visual.widget.Widget;

public interface WidgetDeleter {
    public void delete(Widget widget);
}
