/*
 * Sends a Delete key press on a widget to a supplied WidgetDeleter and consumes the event, leaving
 * any other key for later actions.
 */
package com.dorrilin.erd4oracle.action;

import java.awt.event.KeyEvent;

import org.netbeans.api.visual.action.WidgetAction;
import org.netbeans.api.visual.action.WidgetAction.State;
import org.netbeans.api.visual.action.WidgetAction.WidgetKeyEvent;
import org.netbeans.api.visual.widget.Widget;

/**
 *  Action that handles deletion of widget when delete key is presses
 *
 */
public class DeleteKeyAction extends WidgetAction.Adapter {

    /**
     * Supplied by the caller; this action only detects the key and leaves all removal work to it.
     */
    private WidgetDeleter deleter;

    public DeleteKeyAction(WidgetDeleter deleter) {
        this.deleter = deleter;
    }

    @Override
    public WidgetAction.State keyPressed(Widget widget, WidgetKeyEvent event) {
        if (event.getKeyCode() == KeyEvent.VK_DELETE) {
            this.deleter.delete(widget);
            return State.CONSUMED;
        }
        // Rejecting rather than consuming lets other actions in the widget's chain see keys other
        // than Delete.
        return State.REJECTED;
    }
}
