package com.dorrilin.erd4oracle.model;

/**
 * Database object types a diagram shows. The constant name is the database/navigator type name.
 */
public enum SupportedObjectTypes {
	TABLE, VIEW
}
