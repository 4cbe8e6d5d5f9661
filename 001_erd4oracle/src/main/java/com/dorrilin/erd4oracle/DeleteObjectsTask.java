/*
 * Deletes from the scene each object in the set that is a graph node or a note, skipping edges, by
 * first collecting the matches into a list and only then removing each through Diagram.deleteNode.
 */
package com.dorrilin.erd4oracle;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class DeleteObjectsTask implements Runnable {
	private final Set objects;
	final Diagram scene;

	@Override
	public void run() {
		final List toDelete;
		toDelete = new ArrayList();
		for (Object item : objects) {
			if (scene.isNode(item)) {
				toDelete.add(item);
			} else if (scene.isDeletable(item)) {
				toDelete.add(item);
			}
		}
		for (Object objectName : toDelete) {
			scene.deleteNode((String) objectName);
		}
		
	}

	public DeleteObjectsTask(final Diagram scene, final Set objects) {
		this.objects = objects;
		this.scene = scene;
	}
}
