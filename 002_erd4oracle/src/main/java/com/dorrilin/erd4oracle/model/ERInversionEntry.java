/*
 * Named, serializable entry with a column list that starts empty and that setColumns replaces;
 * ERColumn keeps references to such entries.
 */
package com.dorrilin.erd4oracle.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ERInversionEntry extends ERNamedObject implements Serializable {
	private static final long serialVersionUID = 100L;

	public void setColumns(ArrayList columns) {
		this.columns = columns;
	}

	public ArrayList getColumns() {
		return columns;
	}
	
	private ArrayList columns= new ArrayList();

	

}
