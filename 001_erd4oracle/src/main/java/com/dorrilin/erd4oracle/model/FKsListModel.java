/*
 * Keeps a sorted, duplicate-free Swing list of foreign-key constraints that follows the tables of
 * a model. When a table is added, tableAdded scans the model's tables and points matching
 * constraint ends at that table instance, then registers this model as the table's FK listener.
 * After that, fkAdded and fkRemoved keep the list current, and tableRemoved drops every constraint
 * touching the table and unregisters. Displayed text depends on showOwner, while getStringAt gives
 * the fully qualified name whatever the flag.
 */
package com.dorrilin.erd4oracle.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractListModel;

/**
 * A list model for a set of FK constraints.
 *
 */
@SuppressWarnings("serial")
public class FKsListModel extends AbstractListModel implements ERTable.FKListener, ElementListModel {

    /**
     * Raw list of ERFKConstraint, re-sorted by their natural ordering after each add, so row
     * indexes seen by listeners can shift on insert.
     */
    private List constraints;
    private boolean showOwner;

    private void initList() {
        constraints = new ArrayList();
    }

    public int getSize() {
        return constraints.size();
    }

    public Object getElementAt(int index) {
        ERFKConstraint c = (ERFKConstraint)constraints.get(index);
        return showOwner ? c.getFullyQualifiedName() : c.getName();
    }

    public String getStringAt(int index) {
        ERFKConstraint c = (ERFKConstraint)constraints.get(index);
        return c.getFullyQualifiedName();
    }

    private void addConstraint(ERFKConstraint c) {
        // Ignores a constraint already present by equals, then appends and re-sorts; the new row's
        // final index is not tracked, so listeners are told the whole range changed.
        int index = constraints.indexOf(c);
        if (index != -1)
            return;
        constraints.add(c);
        java.util.Collections.sort(constraints);
        fireContentsChanged(this, 0, constraints.size());
    }

    private void removeConstraint(ERFKConstraint c) {
        // The index is taken before removal so the single-row removal event names the row the
        // constraint occupied.
        int index = constraints.indexOf(c);
        if (index == -1)
            return;
        constraints.remove(c);
        fireIntervalRemoved(this, index, index);
    }

    public void tableAdded(ERModel m, ERTable t) {
        // rebind constraints of the model's tables that refer to the added table
        for (Iterator i = m.getTables().iterator(); i.hasNext(); ) {
            ERTable child = (ERTable)i.next();
            for (Iterator j = child.getFKConstraints().iterator(); j.hasNext(); ) {
                ERFKConstraint c = (ERFKConstraint)j.next();
                // A constraint whose source equals the added table is pointed at this exact
                // instance, but only when its other end is not dirty; the target case below
                // mirrors this.
                if (c.getSourceTable().equals(t) && !c.getTargetTable().isDirty()) {
                    if (constraints.indexOf(t) == -1) {
                        c.setSourceTable(t);
                        addConstraint(c);
                    }
                }
                if (c.getTargetTable().equals(t) && !c.getSourceTable().isDirty()) {
                    if (constraints.indexOf(t) == -1) {
                        c.setTargetTable(t);
                        addConstraint(c);
                    }
                }
            }
        }
        // Registering makes later fkAdded and fkRemoved calls for this table reach the list.
        t.addFKListener(this);
    }

    public void tableRemoved(ERTable t) {
        // Matches are collected first and removed in a second pass, because removing from
        // constraints while iterating it would make the ArrayList iterator throw
        // ConcurrentModificationException.
        List l = new ArrayList();
        for (Iterator i = constraints.iterator(); i.hasNext(); ) {
            ERFKConstraint c = (ERFKConstraint)i.next();
            boolean found = t.equals(c.getSourceTable());
            if (found || t.equals(c.getTargetTable())) {
                l.add(c);
            }
        }
        for (Iterator i = l.iterator(); i.hasNext(); ) {
            ERFKConstraint c = (ERFKConstraint)i.next();
            removeConstraint(c);
        }
        t.removeFKListener(this);
    }

    public void fkAdded(ERFKConstraint c) {
        addConstraint(c);
    }

    public void fkRemoved(ERFKConstraint c) {
        removeConstraint(c);
    }

    public void setShowOwner(boolean value) {
        if (value == showOwner)
            return;
        showOwner = value;
        // Re-sorts and reports every row changed so views pick up the switched label text.
        java.util.Collections.sort(constraints);
        fireContentsChanged(this, 0, constraints.size());
    }

    public FKsListModel() {
        initList();
    }
}
