/*
 * Runnable that calls validate on the Diagram it was built with.
 */
package com.dorrilin.erd4oracle;

public final class ValidateTask implements Runnable {
	final Diagram scene;

	@Override
	public void run() {
		scene.validate();
	}
	
	public ValidateTask(final Diagram scene) {
		this.scene = scene;
	}
}
