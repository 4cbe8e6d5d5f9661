/*
 * Listener that interrupts the stored ObjectLoadWorker each time it fires, so any control it is
 * registered on can stop an object load.
 */
package com.dorrilin.erd4oracle.sqldev.dbimport;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InterruptActionListener implements ActionListener {

	private ObjectLoadWorker worker;
	final ObjectLoadWorker owner;

	public InterruptActionListener(ObjectLoadWorker owner, ObjectLoadWorker worker) {
		this.owner = owner;
		this.worker = worker;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		worker.interrupt();
	}

}
