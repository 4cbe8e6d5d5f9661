/*
 * Orders SchemaObjects by the natural, case-sensitive string order of their toString values.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.util.Comparator;

import oracle.javatools.db.SchemaObject;

class ObjectNameComparator implements Comparator {

	final ExportOwner owner;

	ObjectNameComparator(ExportOwner owner) {
		this.owner = owner;
	}

	public int compareNames(SchemaObject o1, SchemaObject o2) {
		return o1.toString().compareTo(o2.toString());
	}

	public int compare(Object o1, Object o2) {
		// Arguments that are not SchemaObjects throw ClassCastException, and a null first argument
		// throws NullPointerException.
		return compareNames((SchemaObject) o1, (SchemaObject) o2);
	}
}
