package com.dorrilin.erd4oracle.model;

/**
 * Kind of a key constraint: primary, foreign or alternate key.
 */
public enum ConstraintType {
	PK, FK, AK
}
