/*
 * Base for named and owned model objects. It keeps a cached owner-dot-name string in step with
 * both parts and carries a connection property. The cached string is transient and is rebuilt
 * after deserialization.
 */
package com.dorrilin.erd4oracle.model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public abstract class ERNamedObject implements Serializable {
	private static final long serialVersionUID = 100L;
	
	public void setName(String name) {
		this.name = name;
		updateFullyQualifiedName();
	}

	public String getName() {
		return name;
	}

	public void setOwner(String owner) {
		this.owner = owner;
		updateFullyQualifiedName();
	}

	public String getOwner() {
		return owner;
	}

	/**
	 * Runs on every setName and setOwner. StringBuilder appends "null" for a missing part, so an
	 * unset owner with the name EMP gives "null.EMP".
	 */
	private void updateFullyQualifiedName() {
		StringBuilder sb = new StringBuilder();
		sb.append(owner);
		sb.append('.');
		sb.append(name);
		fullyQualifiedName = sb.toString();
	}

	public String getFullyQualifiedName() {
		return fullyQualifiedName;
	}

	/**
	 * Default deserialization leaves the transient name null, so it is recomputed from the
	 * restored owner and name.
	 */
	private void readObject(ObjectInputStream in)
		throws IOException, ClassNotFoundException{
		in.defaultReadObject();
		updateFullyQualifiedName();
	}
	
	public void setConnectionProperty(ERConnectionProperty connectionProperty) {
		this.connectionProperty = connectionProperty;
	}

	public ERConnectionProperty getConnectionProperty() {
		return connectionProperty;
	}


	private String name;
	private String owner;
	private transient String fullyQualifiedName;
	private ERConnectionProperty connectionProperty= new ERConnectionProperty();
	
	public static int count = 0;
}
