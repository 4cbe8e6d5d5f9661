/*
 * Key action that passes the widget it is attached to to a WidgetRemover when Delete is pressed,
 * unless Actions.disabled is set.
 */
package com.dorrilin.erd4oracle.action;

import java.awt.event.KeyEvent;

import org.netbeans.api.visual.action.WidgetAction.Adapter;
import org.netbeans.api.visual.action.WidgetAction.State;
import org.netbeans.api.visual.action.WidgetAction.WidgetKeyEvent;
import org.netbeans.api.visual.widget.Widget;

public class DeleteKeyAction extends Adapter {
	private WidgetRemover remover;
	
	public DeleteKeyAction(WidgetRemover remover) {
		this.remover = remover;
	}
	
	@Override
	public State keyPressed(final Widget widget, final WidgetKeyEvent ke) {
		// While actions are disabled, every key is consumed here and no later action sees it;
		// otherwise only Delete is consumed and other keys are rejected so they pass on.
		if (!Actions.disabled) {
			if (ke.getKeyCode() != KeyEvent.VK_DELETE) {
				return State.REJECTED;
			}
			
			remover.removeWidget(widget);
		}
		
		return State.CONSUMED;
	}
}
