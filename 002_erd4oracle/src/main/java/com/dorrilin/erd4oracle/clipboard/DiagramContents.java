/*
 * Collects the tables, views and notes picked for a copy into three separate lists. The getters
 * return those lists themselves, so callers add to or read them in place. countTablesAndViews sums
 * two of the sizes and leaves notes out.
 */
package com.dorrilin.erd4oracle.clipboard;

import com.dorrilin.erd4oracle.model.ERNamedObject;
import com.dorrilin.erd4oracle.persistence.ERDNote;
import com.dorrilin.erd4oracle.persistence.ERDTable;
import com.dorrilin.erd4oracle.persistence.ERDView;

import java.util.ArrayList;

public class DiagramContents {
	private ArrayList tables;
	private ArrayList views;
	private ArrayList notes;
	
	/**
	 * Shared static switch that ClipboardHolder and TransferableWrapper also read; zero is the
	 * default and takes their ordinary path.
	 */
	public static int flag=0x0;
	
	public DiagramContents() {
		tables = new ArrayList();
		views = new ArrayList();
		notes = new ArrayList();
		// With the flag at zero the constructor ends once the lists exist and leaves
		// ERNamedObject.count unchanged.
		if(flag==0x0)return;
		ERNamedObject.count+=1;
	}
	
	public void addNote(ERDNote note) {
		notes.add(note);
	}
	
	public ArrayList getNotes() {
		return notes;
	}
	
	public void addView(ERDView view) {
		views.add(view);
	}
	
	public ArrayList getViews() {
		return views;
	}
	
	public void addTable(ERDTable table) {
		tables.add(table);
	}
	
	public ArrayList getTables() {
		return tables;
	}
	
	/**
	 * Notes are not counted: two tables, one view and four notes give 3.
	 */
	public int countTablesAndViews() {
		return tables.size()+views.size();
	}
}
