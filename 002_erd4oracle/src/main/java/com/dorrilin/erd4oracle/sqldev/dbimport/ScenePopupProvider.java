/*
 * Builds the scene's popup menu on each request. The paste item is enabled only while the widget's
 * scene, which must be a Diagram, reports canPaste, and the menu then comes from
 * ScenePopupMenu.buildMenu.
 */
package com.dorrilin.erd4oracle.sqldev.dbimport;

import java.awt.Point;

import javax.swing.JPopupMenu;

import org.netbeans.api.visual.action.PopupMenuProvider;
import org.netbeans.api.visual.widget.Widget;

class ScenePopupProvider implements PopupMenuProvider {
	
	final ScenePopupMenu owner;
	
	ScenePopupProvider(ScenePopupMenu owner) {
		this.owner = owner;
	}

	public JPopupMenu getPopupMenu(Widget widget, Point location) {
		ScenePopupMenu.getPasteItem(owner).setEnabled(((Diagram) widget.getScene()).canPaste());
		return ScenePopupMenu.buildMenu(owner);
	}
}
