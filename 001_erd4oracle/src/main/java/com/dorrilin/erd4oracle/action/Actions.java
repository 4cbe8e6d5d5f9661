/*
 * Central factory for the diagram's widget actions. The control-point-move action, both move
 * actions and the resize provider are built once in the static block, and the same instances go to
 * every caller. The delete, zoom and resize actions are created anew on each call. DeleteKeyAction
 * reads the public disabled flag to suppress deletions.
 */
package com.dorrilin.erd4oracle.action;

import org.netbeans.api.visual.action.ActionFactory;
import org.netbeans.api.visual.action.ResizeProvider;
import org.netbeans.api.visual.action.WidgetAction;
import org.netbeans.modules.visual.action.ResizeAction;

public class Actions {
	/**
	 * When true, DeleteKeyAction consumes every key press without removing anything.
	 */
	public static boolean disabled = false;
        
        private static final WidgetAction	moveControlPointAction;
        private static final WidgetAction	moveAction;
        private static final WidgetAction	moveWidgetAction;
        private static final ResizeProvider resizeProvider;
        
        static {
        	moveControlPointAction = ActionFactory.createMoveControlPointAction(new ControlPointMoveProvider());
        	moveAction = ActionFactory.createMoveAction(null, new SelectionMoveProvider());
        	moveWidgetAction = ActionFactory.createMoveAction(null, new SimpleMoveProvider());
        	resizeProvider = new ResizeRefreshProvider();
        }
        
        private Actions() {}
        
        public static WidgetAction createRemoveAction(final WidgetRemover remover) {
        	// This is checked only when assertions are enabled; otherwise a null remover fails
        	// later, on the first Delete press.
        	assert(remover != null);
        	
        	return new DeleteKeyAction(remover);
        }
        
	public static WidgetAction getMoveControlPointAction() {
		return moveControlPointAction;
        }
        
	public static WidgetAction getMoveAction() {
		return moveAction;
	}

	public static WidgetAction createZoomAction(final double zoomStep) {
        	return new ZoomWheelAction(zoomStep);
        }

	public static WidgetAction getMoveWidgetAction() {
		return moveWidgetAction;
	}

	/**
	 * Each call builds a new action, but all of them share the single resize provider, so every
	 * finished resize marks the diagram changed.
	 */
	public static WidgetAction createResizeAction() {
		return new ResizeAction(
				ActionFactory.createFreeResizeStategy(),
				ActionFactory.createDefaultResizeControlPointResolver(), 
				getResizeProvider()
				);
	}

	public static ResizeProvider getResizeProvider() {
		return resizeProvider;
	}
	
}
