/*
 * Supplies the display string for the element at a given index.
 */
package com.dorrilin.erd4oracle.model;

public interface ElementListModel
{
	public abstract String getStringAt(int i);
}
