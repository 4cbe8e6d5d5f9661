/*
 * Listener for a paste's cancel control: every action event it receives interrupts the stored
 * ScenePasteWorker, which marks itself cancelled before the superclass interrupt runs.
 */
package com.dorrilin.erd4oracle.sqldev.dbimport;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelActionListener implements ActionListener {

	private ScenePasteWorker worker;
	final ScenePasteWorker owner;

	public CancelActionListener(ScenePasteWorker owner, ScenePasteWorker worker) {
		this.owner = owner;
		this.worker = worker;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		worker.interrupt();
	}

}
