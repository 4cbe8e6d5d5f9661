package com.dorrilin.erd4oracle.layout;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Orders keys by the size of the collections they are mapped to.
 */
class SizeComparator implements Comparator {
	SizeComparator(Grouping parent, HashMap groups) {
		this.parent = parent;
		this.groups = groups;
	}

	public int compare(Object o1, Object o2) {
		return ((Collection) groups.get(o1)).size()
		  - ((Collection) groups.get(o2)).size();
	}

	final HashMap groups;
	final Grouping parent;
}
