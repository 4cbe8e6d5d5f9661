package com.dorrilin.erd4oracle.model;

import java.util.ArrayList;

public class ERColumn {
	private static final long serialVersionUID = 100L;
	private String				name;
	private String				dbType;
	private boolean				notNull;
	private ERPKConstraint		pkConstraint;
	private ERFKConstraint		fkConstraint;
	private ArrayList akConstraints = new ArrayList();

	/**
	 * Sets this column name
	 * 
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Gets this column name
	 * 
	 * @return
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets DB type
	 * 
	 * @param dbType
	 */
	public void setDbType(String dbType) {
		this.dbType = dbType;
	}

	/**
	 * Gets DB type
	 * 
	 * @return
	 */
	public String getDbType() {
		return dbType;
	}

	/**
	 * Sets if column is not NULL
	 * 
	 * @param notNull
	 */
	public void setNotNull(boolean notNull) {
		this.notNull = notNull;
	}

	/**
	 * Returns if column is NOT NULL
	 * 
	 * @return
	 */
	public boolean isNotNull() {
		return notNull;
	}

	/**
	 * Sets primary key constraint for this column. A single column can be part
	 * of a multicolumn constraint
	 * 
	 * @param pkConstraint
	 */
	public void setPKConstraint(ERPKConstraint pkConstraint) {
		this.pkConstraint = pkConstraint;
	}

	/**
	 * Gets primary key constraint for this column. A single column can be part
	 * of a multicolumn constraint
	 * 
	 * @return
	 */
	public ERPKConstraint getPKConstraint() {
		return pkConstraint;
	}

	/**
	 * Sets this column foreign key constraint
	 * 
	 * @param fkConstraint
	 */
	public void setFKConstraint(ERFKConstraint fkConstraint) {
		this.fkConstraint = fkConstraint;
	}

	/**
	 * Gets this column foreign key constraint
	 * 
	 * @return
	 */
	public ERFKConstraint getFKConstraint() {
		return fkConstraint;
	}
	
	public void setAKConstraints(ArrayList akConstraints) {
		this.akConstraints = akConstraints;
	}
	public boolean addAKConstraint(ERAKConstraint constraint) {
		return this.akConstraints.add(constraint);
	}
	public ArrayList getAKConstraints() {
		return akConstraints;
	}

	/**
	 * {@inheritDoc}
	 */
	public String toString() {
		return getName();
	}

}
