/*
 * Keeps a model's tables and views in ArrayLists and mirrors each add or remove into the matching
 * Swing list model. Table changes are also passed to the FK list model. Name lookups scan the
 * lists in order. Two public ScalableIcon fields load class resources whose names decode unmasks
 * when the class initializes.
 */
package com.dorrilin.erd4oracle.model;

import com.dorrilin.erd4oracle.ui.ScalableIcon;

import java.util.ArrayList;

import javax.swing.DefaultListModel;

/**
 * Holds the tables and views of a model together with their list models.
 */
public class ERModel {
	/**
	 * Updates the ArrayList first, then the tables list model, then the FK list model, which also
	 * receives this model. The returned flag comes only from ArrayList.add, which always returns
	 * true.
	 */
	public boolean addTable(ERTable table) {
		boolean result = tables.add(table);
		tablesListModel.addElement(table);
		fksListModel.tableAdded(this, table);
		return result;
	}

	public ArrayList getTables() {
		return tables;
	}

	/**
	 * Both list models are updated even when the table was not in the list; the result reflects
	 * only the ArrayList removal.
	 */
	public boolean removeTable(ERTable table) {
		boolean result = tables.remove(table);
		tablesListModel.removeElement(table);
		fksListModel.tableRemoved(table);
		return result;
	}

	/**
	 * Returns the first table for which table.equals(name) holds, or null when none does.
	 */
	public ERTable getTable(String name) {
		for (ERTable table : (ArrayList<ERTable>) getTables()) {
			if (table.equals(name)) {
				return table;
			}
		}
		return null;
	}

	public TablesListModel getTablesListModel() {
		return tablesListModel;
	}

	public FKsListModel getFKsListModel() {
		return fksListModel;
	}

	public ViewsListModel getViewsListModel() {
		return viewsListModel;
	}

	public boolean addView(ERView view) {
		boolean result = views.add(view);
		viewsListModel.addElement(view);
		return result;
	}

	public ArrayList getViews() {
		return views;
	}

	public boolean removeView(ERView view) {
		boolean result = views.remove(view);
		viewsListModel.removeElement(view);
		return result;
	}

	public ERView getView(String name) {
		for (ERView view : (ArrayList<ERView>) getViews()) {
			if (view.equals(name)) {
				return view;
			}
		}
		return null;
	}

	// Resource names are stored XOR-masked with a five-value key
	private static String decode(String masked) {
		// The key cycles with index modulo 5, so decoding twice restores the input; interning
		// makes equal results share one String instance.
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 81;
					break;
				case 1:
					key = 29;
					break;
				case 2:
					key = 28;
					break;
				case 3:
					key = 24;
					break;
				default:
					key = 72;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * Static initialization fills this array before any instance field below reads it.
	 */
	private static final String[] resourceNames = { decode(""), decode("") };

	public final ScalableIcon pkMarker =
	new ScalableIcon(ERModel.class.getResource(resourceNames[0]));
	public final ScalableIcon fkMarker =
	new ScalableIcon(ERModel.class.getResource(resourceNames[1]));

	private ArrayList tables = new ArrayList();
	private TablesListModel tablesListModel = new TablesListModel();
	private FKsListModel fksListModel = new FKsListModel();
	private ArrayList views = new ArrayList();
	private ViewsListModel viewsListModel = new ViewsListModel();

    /**
     * A single empty list model shared by every ERModel instance, so any change a caller makes to
     * it is seen by all users.
     */
    private static final DefaultListModel emptyListModel = new DefaultListModel();

    public static DefaultListModel getEmptyListModel() {
    	return emptyListModel;
    }

}
