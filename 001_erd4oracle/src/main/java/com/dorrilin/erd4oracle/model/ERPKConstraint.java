/*
 * Models a PK constraint. The constructor sets the PK type and an empty column list, and
 * setColumns stores the caller's list itself.
 */
package com.dorrilin.erd4oracle.model;

import java.util.ArrayList;

public class ERPKConstraint extends ERConstraint {
	private static final long serialVersionUID = 100L;

	private ArrayList columns;

	public ERPKConstraint() {		
		setType(ConstraintType.PK);
		columns = new ArrayList();
	}

	public void setColumns(ArrayList columns) {
		this.columns = columns;
	}

	public ArrayList getColumns() {
		return columns;
	}

}
