/*
 * Holds one table listing row: name, last sync time, schema, object type and full name, plus the
 * EntryListModel it belongs to. The constructor stores every value without checks, so any field
 * may be null, and no setters exist.
 */
package com.dorrilin.erd4oracle.sqldev.canvas;

import java.util.Date;

public class TableEntry {
    final EntryListModel owner;
    private String name;
    private Date   lastSync;
    private String schema;
    private String objectType;
    private String fullName;

    public TableEntry(EntryListModel owner,
                      String name,
                      Date lastSync,
                      String schema,
                      String objectType,
                      String fullName) {
        this.owner = owner;
        this.name = name;
        this.lastSync = lastSync;
        this.schema = schema;
        this.objectType = objectType;
        this.fullName = fullName;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored Date object itself, so changes made by a caller reach this entry.
     */
    public Date getLastSync() {
        return lastSync;
    }

    public String getSchema() {
        return schema;
    }

    public String getObjectType() {
        return objectType;
    }

    public String getFullName() {
        return fullName;
    }
}
