package com.dorrilin.erd4oracle;

public final class ValidateTask implements Runnable {
	final ERDScene scene;

	@Override
	public void run() {
		scene.validate();
	}
	
	public ValidateTask(final ERDScene scene) {
		this.scene = scene;
	}
}
