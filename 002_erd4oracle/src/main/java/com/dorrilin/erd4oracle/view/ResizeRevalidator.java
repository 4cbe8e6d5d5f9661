/*
 * Forwards size and position changes of a watched component to owner.revalidate(), while show and
 * hide events do nothing. It only acts once it is added as a component listener.
 */
package com.dorrilin.erd4oracle.view;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

/**
 * Revalidates the owner whenever the observed component is resized or moved.
 */
final class ResizeRevalidator implements ComponentListener {
	/**
	 * The panel to revalidate, fixed by the constructor.
	 */
	final DiagramPanel owner;

	ResizeRevalidator(DiagramPanel owner) {
		this.owner = owner;
	}

	@Override
	public void componentResized(ComponentEvent e) {
		owner.revalidate();
	}

	@Override
	public void componentMoved(ComponentEvent e) {
		owner.revalidate();
	}

	@Override
	public void componentShown(ComponentEvent e) {
	}

	@Override
	public void componentHidden(ComponentEvent e) {
	}

}
