/*
 * Turns a click on the scene into a new note: selection is always allowed without aiming, and
 * select places a note at the clicked local point through Diagram.createNoteAt, which also ends
 * note-creation mode.
 */
package com.dorrilin.erd4oracle;

import java.awt.Point;

import org.netbeans.api.visual.action.SelectProvider;
import org.netbeans.api.visual.widget.Widget;

public class CreateNoteProvider implements SelectProvider {
	final Diagram scene;
	
	private CreateNoteProvider(Diagram scene) {
		this.scene = scene;
	}
	
	CreateNoteProvider(Diagram scene, ConstructorTag tag) {
		this(scene);
	}
	
	@Override
	public boolean isAimingAllowed(Widget widget, Point localLocation, boolean invertSelection) {
		return false;
	}

	@Override
	public boolean isSelectionAllowed(Widget widget, Point localLocation, boolean invertSelection) {
		return true;
	}

	@Override
	public void select(Widget widget, Point localLocation, boolean invertSelection) {
		Diagram.createNoteAt(scene, localLocation);
	}

}
