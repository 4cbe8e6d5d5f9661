/*
 * Abstract base for named constraints that keeps a ConstraintType tag set by subclass constructors
 * and orders constraints by String.compareTo of their names.
 */
package com.dorrilin.erd4oracle.model;

import java.io.Serializable;

public abstract class ERConstraint extends ERNamedObject implements Serializable, Comparable {
	private static final long serialVersionUID = 100L;

	protected void setType(ConstraintType type) {
		this.type = type;
	}

	protected ConstraintType getType() {
		return type;
	}
	
	public int compareTo(ERConstraint other) {
		return getName().compareTo(other.getName());
	}

	/**
	 * Bridges the raw Comparable contract: a non-ERConstraint argument throws ClassCastException,
	 * and a null name on this object throws NullPointerException.
	 */
	public int compareTo(Object o) {
		return compareTo((ERConstraint) o);
	}

	private ConstraintType type;
}
