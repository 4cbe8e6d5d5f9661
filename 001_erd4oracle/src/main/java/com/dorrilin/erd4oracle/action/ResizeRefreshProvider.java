/*
 * Resize callback whose only work is marking the Diagram changed when a resize ends.
 */
package com.dorrilin.erd4oracle.action;

import com.dorrilin.erd4oracle.Diagram;

import org.netbeans.api.visual.action.ResizeProvider;
import org.netbeans.api.visual.widget.Widget;

public final class ResizeRefreshProvider implements ResizeProvider {
	@Override
	public void resizingStarted(final Widget widget) {
	}

	/**
	 * The scene is cast without a check, so the widget must belong to a Diagram.
	 */
	@Override
	public void resizingFinished(final Widget widget) {
		((Diagram) widget.getScene()).markChanged();
	}
}
