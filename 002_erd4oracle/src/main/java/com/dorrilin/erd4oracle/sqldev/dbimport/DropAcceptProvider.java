/*
 * Decides whether objects dragged onto a Diagram may be dropped, and hands dropped objects to an
 * ObjectDropWorker. Both steps pull the objects out of the Transferable separately through
 * Diagram.extractObjects.
 */
package com.dorrilin.erd4oracle.sqldev.dbimport;

import java.awt.Point;
import java.awt.datatransfer.Transferable;

import org.netbeans.api.visual.action.AcceptProvider;
import org.netbeans.api.visual.action.ConnectorState;
import org.netbeans.api.visual.widget.Widget;

class DropAcceptProvider implements AcceptProvider {
	
	final Diagram scene;
	
	DropAcceptProvider(Diagram scene) {
		this.scene = scene;
	}
	
	/**
	 * The drop is rejected when extraction yields null, or as soon as one object fails
	 * Diagram.isAcceptableObject. An empty array skips the loop and is accepted.
	 */
	public ConnectorState isAcceptable(Widget widget, Point point, Transferable transferable) {
		int invalid = Diagram.invalid;
		Object node;
		Object[] objects = Diagram.extractObjects(scene, transferable);
		if(invalid == 0) {
			if(objects == null) {
				return ConnectorState.REJECT;
			}
		}

		int count = objects.length;

		for(int index = 0; index < count; ++index) {
			node = objects[index];
			if(invalid == 0 && !Diagram.isAcceptableObject(scene, node)) {
				return ConnectorState.REJECT;
			}

			if(invalid != 0) {
				break;
			}
		}

		return ConnectorState.ACCEPT;
	}

	public void accept(Widget widget, Point point, Transferable transferable) {
		Object[] objects = Diagram.extractObjects(scene, transferable);
		// The drop point is passed to the worker along with the extracted objects.
		ObjectDropWorker worker = new ObjectDropWorker(scene, point, objects);
		worker.start();
	}

}
