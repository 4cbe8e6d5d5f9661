/*
 * Constraint tagged with ConstraintType.AK that carries an ordered column list; the list starts
 * empty in the constructor and setColumns replaces it outright.
 */
package com.dorrilin.erd4oracle.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ERAKConstraint extends ERConstraint implements Serializable {
	private static final long serialVersionUID = 100L;

	public void setColumns(ArrayList columns) {
		this.columns = columns;
	}

	public ArrayList getColumns() {
		return columns;
	}
	
	public ERAKConstraint() {
		setType(ConstraintType.AK);
		columns = new ArrayList();
	}

	private ArrayList columns;
}
