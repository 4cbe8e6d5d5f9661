/*
 * Callback that deletes a widget; DeleteKeyAction calls it when Delete is pressed.
 */
package com.dorrilin.erd4oracle.action;

import org.netbeans.api.visual.widget.Widget;

public interface WidgetRemover {
	public void removeWidget(final Widget widget);
}
