/*
 * Every list selection event, including those still adjusting, triggers
 * ExportOwner.updateSelection for the stored owner.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionChangeListener implements ListSelectionListener {

	final ExportOwner owner;

	SelectionChangeListener(ExportOwner owner) {
		this.owner = owner;
	}

	public void valueChanged(ListSelectionEvent e) {
		ExportOwner.updateSelection(this.owner);
	}
}
