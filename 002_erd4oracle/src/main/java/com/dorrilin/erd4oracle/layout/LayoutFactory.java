/*
 * Each call builds a new Layout bound to the given Diagram.
 */
package com.dorrilin.erd4oracle.layout;

import com.dorrilin.erd4oracle.Diagram;

public class LayoutFactory {
	public static Layout create(Diagram diagram) {
		return new Layout(diagram);
	}
}
