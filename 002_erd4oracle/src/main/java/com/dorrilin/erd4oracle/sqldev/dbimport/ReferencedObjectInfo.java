/*
 * Holds one referenced database object: its owner name, timestamp, object name, type and
 * description, plus the AppSession passed in. Only getters are provided, so the values are fixed
 * at construction.
 */
package com.dorrilin.erd4oracle.sqldev.dbimport;

import java.util.Date;

public class ReferencedObjectInfo {
	
	private String owner2;
	private Date timestamp;
	private String objectName;
	private String objectType;
	private String description;
	/**
	 * This field is the AppSession. The object's owner string is kept in owner2, and getOwner
	 * returns owner2.
	 */
	final AppSession owner;
	
	public ReferencedObjectInfo(AppSession owner, String owner2, Date timestamp, String objectName, String objectType, String description) {
		this.owner = owner;
		this.owner2 = owner2;
		this.timestamp = timestamp;
		this.objectName = objectName;
		this.objectType = objectType;
		this.description = description;
	}

	public String getOwner() {
		return owner2;
	}
	public Date getTimestamp() {
		return timestamp;
	}
	public String getObjectType() {
		return objectType;
	}
	public String getObjectName() {
		return objectName;
	}
	public String getDescription() {
		return description;
	}
	
}
