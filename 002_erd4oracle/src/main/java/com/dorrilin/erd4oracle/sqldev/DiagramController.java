/*
 * Handles IDE commands for diagram views: update decides whether each known command id is enabled,
 * and handleEvent runs it against the DiagramOwner behind the view. Both methods act only when the
 * context's view is a DiagramView, and they return true exactly when they recognise the command,
 * so other commands stay unhandled here. Each executed command ends by returning focus to the
 * owner.
 */
package com.dorrilin.erd4oracle.sqldev;

import com.dorrilin.erd4oracle.errors.ErrorReporter;
import com.dorrilin.erd4oracle.sqldev.dialogs.DiagramOwner;

import java.io.IOException;

import oracle.ide.Context;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.ContextMenuListener;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.view.View;

public class DiagramController implements Controller, ContextMenuListener {

	private DiagramView diagramView;

	public DiagramController(DiagramView diagramView) {
		this.diagramView = diagramView;
	}	
		
	/**
	 * Returns false for a non-diagram view or an unlisted command id; for example, command 18
	 * refreshes the owner's scene and returns true.
	 */
	public boolean handleEvent(IdeAction ideAction, Context context) {
		boolean selected;
		int command = ideAction.getCommandId();
		View view = context.getView(); 
		if (view instanceof DiagramView) {
			// The view is taken from the context on every call, not from the view passed to the
			// constructor, so the command goes to whichever diagram the context holds.
			DiagramView diagramView = (DiagramView)view;
			// The view's GUI component must be a DiagramOwner, otherwise the cast throws
			// ClassCastException.
			DiagramOwner owner = (DiagramOwner) diagramView.getGUIComponent();
			
			selected = true;
			// 11 is the save command
			if (command == 11)  {
					try {
						// The owner writes its diagram before the IDE node is saved; an
						// IOException from either step is reported and focus is still restored.
						owner.saveDiagram();
						diagramView.getContext().getNode().save();
					} catch (IOException ex) {
						ErrorReporter.report(ex);
					}
					owner.requestFocus();
			}
			else if (command == 17)  {
					owner.reload();
        			owner.requestFocus();
			} else if (command == 18)  {
				owner.getScene().refresh();
				owner.requestFocus();
			} else if (command == 19)  {
				owner.getScene().syncProject();
				owner.requestFocus();
			} else if (command == 20) {
				owner.toggleCodeView();
				owner.requestFocus();
			} else if (command == 22) {
				owner.showLegend();
				owner.requestFocus();
			} else {
				selected=false;
			}
		} else {
			selected=false;
		}
		return selected;
	}	

	/**
	 * Checks the same command ids as handleEvent, so an action is enabled only when running it
	 * makes sense: save only while the node is dirty, the legend command only while no legend is
	 * shown.
	 */
	public boolean update(IdeAction ideAction, Context context) {
		boolean selected;
		int command = ideAction.getCommandId();
		View view = context.getView(); 
		if (view instanceof DiagramView) {
			DiagramView diagramView = (DiagramView)view;
			DiagramOwner owner = (DiagramOwner) diagramView.getGUIComponent();
			
			selected = true;
			if (command == 11)  {
        				ideAction.setEnabled(diagramView.getContext().getNode().isDirty());

			} else if (command == 17 ||
                            command == 18)  {
        				// Both commands need the scene to report objects before they are enabled.
        				ideAction.setEnabled(owner.getScene().hasObjects(null));

			} else if (command == 19)  {
				ideAction.setEnabled(owner.getScene().canSync());
			} else if (command == 20) {
				ideAction.setEnabled(owner.getScene().hasObjects(null));
			} else if (command == 22) {
				ideAction.setEnabled(!owner.getScene().isLegendShown());
			} else {
				selected=false;
			}
		} else {
			selected=false;
		}
		return selected;
	}	
	
	public void menuWillHide(ContextMenu contextMenu) {
	}

	public void menuWillShow(ContextMenu contextMenu) {
	}

	/**
	 * Reports that no default action was handled.
	 */
	public boolean handleDefaultAction(Context context) {
		return false;
	}
	
}
