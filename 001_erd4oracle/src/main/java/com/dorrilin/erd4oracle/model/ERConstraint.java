/*
 * Abstract base for the PK, FK and AK constraints. Subclass constructors set the type, and
 * compareTo orders constraints by name.
 */
package com.dorrilin.erd4oracle.model;

public abstract class ERConstraint extends ERNamedObject implements Comparable {
	private static final long serialVersionUID = 100L;
	
	private ConstraintType type; // type can only be PK/FK/AK
	
	protected void setType(ConstraintType type) {		
		this.type = type;
	}
	protected ConstraintType getType() {
		return type;
	}
	
	
	/**
	 * Uses String.compareTo on the names, so a null name on this constraint throws
	 * NullPointerException.
	 */
	public int compareTo(ERConstraint c) {
		return this.getName().compareTo(c.getName());
	}


	/**
	 * Raw Comparable entry; an argument that is not an ERConstraint throws ClassCastException.
	 */
	public int compareTo(Object o) {
		return compareTo((ERConstraint) o);
	}
}
