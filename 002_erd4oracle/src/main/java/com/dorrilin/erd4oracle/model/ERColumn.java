/*
 * Holds one column's name, database type text and not-null flag, together with links to the PK and
 * FK constraints, the AK constraints and the inversion entries that include it. The AK and
 * inversion lists start empty, and the add methods append to whichever list is current.
 */
package com.dorrilin.erd4oracle.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ERColumn implements Serializable {
	private static final long serialVersionUID = 100L;

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setDbType(String dbType) {
		this.dbType = dbType;
	}

	public String getDbType() {
		return dbType;
	}

	public void setNotNull(boolean notNull) {
		this.notNull = notNull;
	}

	public boolean isNotNull() {
		return notNull;
	}

	public void setPKConstraint(ERPKConstraint pkConstraint) {
		this.pkConstraint = pkConstraint;
	}

	public ERPKConstraint getPKConstraint() {
		return pkConstraint;
	}

	public void setFKConstraint(ERFKConstraint fkConstraint) {
		this.fkConstraint = fkConstraint;
	}

	public ERFKConstraint getFKConstraint() {
		return fkConstraint;
	}

	/**
	 * Replaces the list reference, so later addAKConstraint calls append to the list passed in;
	 * after setAKConstraints(null), addAKConstraint throws NullPointerException.
	 */
	public void setAKConstraints(ArrayList akConstraints) {
		this.akConstraints = akConstraints;
	}

	public boolean addAKConstraint(ERAKConstraint c) {
		return akConstraints.add(c);
	}

	public ArrayList getAKConstraints() {
		return akConstraints;
	}

	public void setInversionEntries(ArrayList entries) {
	   inversionEntries=entries;
	}
 
    public boolean addInversionEntry(ERInversionEntry entry) {	
		return inversionEntries.add(entry);
	}

    public ArrayList getInversionEntries() {
		return inversionEntries;
	}

    /**
     * String conversion shows the bare column name, or null when no name was set.
     */
    public String toString() {
    	return this.getName();
    }
    
	private String name;
	private String dbType;
	private boolean notNull;
	/**
	 * A column references at most one PK and one FK constraint but any number of AK constraints.
	 */
	private ERPKConstraint pkConstraint;
	private ERFKConstraint fkConstraint;
	private ArrayList akConstraints = new ArrayList();
	private ArrayList inversionEntries= new ArrayList();
}
