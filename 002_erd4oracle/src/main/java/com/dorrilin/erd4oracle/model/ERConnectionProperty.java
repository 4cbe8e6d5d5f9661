/*
 * Serializable holder for three strings that describe where an object came from: a connection
 * name, a database name and database version text. All three stay null until set.
 */
package com.dorrilin.erd4oracle.model;

import java.io.Serializable;

public class ERConnectionProperty implements Serializable {
	private static final long serialVersionUID = 100L;

	public void setConnectionName(String connectionName) {
		this.connectionName = connectionName;
	}

	public String getConnectionName() {
		return connectionName;
	}

	public void setDatabaseName(String databaseName) {
		this.databaseName = databaseName;
	}

	public String getDatabaseName() {
		return databaseName;
	}

	public void setDatabaseVersion(String databaseVersion) {
		this.databaseVersion = databaseVersion;
	}

	public String getDatabaseVersion() {
		return databaseVersion;
	}

	/**
	 * ERNamedObject.setConnectionProperty stores the reference without copying, so objects that
	 * share one instance see each other's changes.
	 */
	private String connectionName;
	private String databaseName;
	private String databaseVersion;
}
