/*
 * Holds a sorted, duplicate-free Swing list of tables, shown by name or by fully qualified name
 * depending on showOwner. addElement and removeElement notify list listeners. getElementsAt and
 * getAllElements hand back views of the live backing list, so changes made through them bypass
 * those notifications.
 */
package com.dorrilin.erd4oracle.model;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;

/**
 * A list model for a set of tables.
 * 
 */
@SuppressWarnings("serial")
public class TablesListModel extends AbstractListModel implements ElementListModel {

    private List tables;
    private boolean showOwner;

    private void initList() {
        tables = new ArrayList();
    }

    public int getSize() {
        return tables.size();
    }

    public Object getElementAt(int index) {
        ERTable t = (ERTable)tables.get(index);
        return showOwner ? t.getFullyQualifiedName() : t.getName();
    }

    public String getStringAt(int index) {
        ERTable t = (ERTable)tables.get(index);
        return t.getFullyQualifiedName();
    }

    public List getElementsAt(int start, int stop) {
        // start is inclusive and stop exclusive, as in List.subList; out-of-range bounds throw
        // IndexOutOfBoundsException.
        return tables.subList(start, stop);
    }

    public List getAllElements() {
        return tables;
    }

    public void addElement(ERTable t) {
        int index = tables.indexOf(t);
        if (index != -1)
            return;
        tables.add(t);
        // Appending then sorting places t by its natural ordering; e.g. adding B to [A, C] gives
        // [A, B, C], and the whole range is reported changed.
        java.util.Collections.sort(tables);
        fireContentsChanged(this, 0, tables.size());
    }

    public void removeElement(ERTable t) {
        int index = tables.indexOf(t);
        if (index == -1)
            return;
        tables.remove(t);
        fireIntervalRemoved(this, index, index);
    }

    public void setShowOwner(boolean value) {
        if (value == showOwner)
            return;
        showOwner = value;
        java.util.Collections.sort(tables);
        fireContentsChanged(this, 0, tables.size());
    }

    public TablesListModel() {
        initList();
    }
}
