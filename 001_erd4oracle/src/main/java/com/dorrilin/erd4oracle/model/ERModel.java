package com.dorrilin.erd4oracle.model;

import com.dorrilin.erd4oracle.ui.ScalableIcon;

import java.util.ArrayList;
import java.util.Iterator;

public class ERModel {

	public ScalableIcon loader;
	private ArrayList tables;
	private TablesListModel tablesModel;
	private FKsListModel fksModel;

    private static final String resourcePath;
    static {
        char[] chars = "".toCharArray();
        int charsLength = chars.length;
        for (int i = 0; i < charsLength; i++) {
            char ch = chars[i];
            switch (i % 5) {
                case 0:
                    ch ^= 0x77;
                    break;
                case 1:
                    ch ^= '8';
                    break;
                case 2:
                    ch ^= '\'';
                    break;
                case 3:
                    ch ^= ' ';
                    break;
                default:
                    ch ^= 'g';
                    break;
            }
            chars[i] = ch;
        }
        resourcePath = new String(chars).intern();
    }

	private void loadResources() {
		loader = new ScalableIcon(ERModel.class.getResource(resourcePath));
	}

	public ERModel() {
		loadResources();
		this.tables = new ArrayList();
		tablesModel = new TablesListModel();
		fksModel = new FKsListModel();
	}

	/**
	 * Adds a table to this model
	 * 
	 * @param table
	 */
	public boolean addTable(ERTable table) {
		boolean r = this.tables.add(table);
		tablesModel.addElement(table);
		fksModel.tableAdded(this, table);
		return r;
	}

	/**
	 * Gets this model's tables
	 * 
	 * @return An ArrayList of ERTable objects
	 */
	public ArrayList getTables() {
		return tables;
	}

	/**
	 * Removes a table from the model
	 * 
	 * @param table
	 * @return true if the table was removed, false otherwise
	 */
	public boolean removeTable(ERTable table) {
		boolean r = tables.remove(table);
		tablesModel.removeElement(table);
		fksModel.tableRemoved(table);
		return r;
	}
	
	public ERTable getTable(String tableName){
		 for (Iterator it = getTables().iterator(); it.hasNext(); ) {
			 ERTable t = (ERTable)it.next();
			 if (t.equals(tableName))
				 return t;
		 }
		 return null;
	}
	
	/**
	 * Gets the tables list model
	 * 
	 * @return A TablesListModel object
	 */
	public TablesListModel getTablesListModel() {
		return tablesModel;
	}

	/**
	 * Gets the Foreign Keys list model
	 * 
	 * @return An FKsListModel object
	 */
	public FKsListModel getFKsListModel() {
		return fksModel;
	}

}
