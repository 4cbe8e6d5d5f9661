/*
 * Swing list model of views, kept sorted and free of duplicates, whose display text switches
 * between fully qualified and bare names.
 */
package com.dorrilin.erd4oracle.model;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;

/**
 * A list model for a set of views.
 */
@SuppressWarnings("serial")
public class ViewsListModel extends AbstractListModel implements ElementListModel {

    /**
     * Kept in ERView's natural order by Collections.sort; getAllElements hands out this list
     * itself, not a copy.
     */
    private List views = new ArrayList();
    private boolean showOwner;

    public int getSize() {
        return views.size();
    }

    public Object getElementAt(int index) {
        ERView v = (ERView) views.get(index);
        return showOwner ? v.getFullyQualifiedName() : v.getName();
    }

    /**
     * Always the fully qualified name, whatever showOwner says.
     */
    public String getStringAt(int index) {
        return ((ERView) views.get(index)).getFullyQualifiedName();
    }

    public List getAllElements() {
        return views;
    }

    public void addElement(ERView v) {
        // A view already present by equals is ignored, and no event fires.
        if (views.indexOf(v) != -1)
            return;
        views.add(v);
        java.util.Collections.sort(views);
        // The sort can move existing rows, so the whole range is reported as changed rather than
        // as one insert.
        fireContentsChanged(this, 0, views.size());
    }

    public void removeElement(ERView v) {
        int index = views.indexOf(v);
        if (index == -1)
            return;
        views.remove(index);
        // Removal keeps the other views in order, so a single-row event is enough.
        fireIntervalRemoved(this, index, index);
    }

    public void setShowOwner(boolean value) {
        if (value == showOwner)
            return;
        showOwner = value;
        fireContentsChanged(this, 0, views.size());
    }
}
