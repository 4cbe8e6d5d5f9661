/*
 * Read-only access to a model object's timestamps, names and connection metadata.
 */
package com.dorrilin.erd4oracle.model;

import java.util.Date;

public interface ERObject {
	Date getAddedToModel();
	Date getLastSync();
	String getName();
	String getOwner();
	String getFullyQualifiedName();
	ERConnectionProperty getConnectionProperty();
}
