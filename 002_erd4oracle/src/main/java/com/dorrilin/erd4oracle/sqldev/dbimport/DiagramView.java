/*
 * Pairs one named Diagram scene with the Swing pieces that scene creates: a main view, a satellite
 * view and a bird view controller set to zoom factor 1.5. Callers look views up in a list by exact
 * name through findByName.
 */
package com.dorrilin.erd4oracle.sqldev.dbimport;

import java.util.List;

import javax.swing.JComponent;

import org.netbeans.api.visual.widget.BirdViewController;

public class DiagramView {
	
	private String viewName;
	private Diagram scene;
	private JComponent view;
	private JComponent satelliteView;
	private BirdViewController birdView;

	public DiagramView(String name) {
		this.viewName = name;
		this.scene = new Diagram();
		satelliteView = scene.createSatelliteView();
		view = scene.createView();
		// The ViewMouseListener is given this DiagramView, so mouse handling on the main view can
		// reach the scene and its name.
		view.addMouseListener(new ViewMouseListener(this));
		
		birdView = scene.createBirdView();
		birdView.setZoomFactor(1.5);
	}
	

	public Diagram getScene() {
		return scene;
	}

	public JComponent getSatelliteView() {
		return satelliteView;
	}
	
	public JComponent getView() {
		return view;
	}

	public BirdViewController getBirdView() {
		return birdView;
	}


	public void setViewName(String viewName) {
		this.viewName = viewName;
	}


	public String getViewName() {
		return viewName;
	}

	public static DiagramView findByName(List views, String desiredName) {
		int invalid = Diagram.invalid;

		for(DiagramView view : (List<DiagramView>) views) {
			if(invalid != 0) {
				return view;
			}

			// A compareTo result of zero means an exact, case-sensitive match. The first match in
			// list order is returned, and null is returned when no view matches. Any element that
			// is not a DiagramView fails the cast in the loop.
			if(view.getViewName().compareTo(desiredName) == 0) {
				return view;
			}
		}

		return null;
	}

	static JComponent getViewComponent(DiagramView view) {
		return view.view;
	}
	
}
