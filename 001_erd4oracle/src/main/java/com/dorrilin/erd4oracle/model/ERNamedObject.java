package com.dorrilin.erd4oracle.model;

public abstract class ERNamedObject {
	private static final long serialVersionUID = 100L;
	private String				  name;
	private String				  owner;
	private transient String	  fullyQualifiedName;

	/**
	 * Sets this object name
	 * 
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
		updateFullyQualifiedName();
	}

	/**
	 * Gets this object name
	 * 
	 * @return
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets this object owner
	 * 
	 * @param owner
	 */
	public void setOwner(String owner) {
		this.owner = owner;
		updateFullyQualifiedName();
	}

	/**
	 * Gets this object owner
	 * 
	 * @return
	 */
	public String getOwner() {
		return owner;
	}
	
	private void updateFullyQualifiedName(){
		StringBuilder sb = new StringBuilder();
		sb.append(owner);
		sb.append('.');
		sb.append(name);
		
		this.fullyQualifiedName = sb.toString();
		
	}
	public String getFullyQualifiedName() {
		return fullyQualifiedName;
	}

	
}
