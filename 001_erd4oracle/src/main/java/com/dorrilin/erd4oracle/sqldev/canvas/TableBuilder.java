/*
 * Copies a database relation's columns and constraints into an ERTable and returns that same
 * table. The source may be a schema object or an explorer node that wraps one. Columns are added
 * first, because the primary, foreign and unique key steps find their columns by name in the
 * table. Foreign keys link to a table already in the model when one matches; otherwise they link
 * to a new standalone table.
 */
package com.dorrilin.erd4oracle.sqldev.canvas;

import com.dorrilin.erd4oracle.errors.ErrorReporter;
import com.dorrilin.erd4oracle.model.ERAKConstraint;
import com.dorrilin.erd4oracle.model.ERColumn;
import com.dorrilin.erd4oracle.model.ERFKConstraint;
import com.dorrilin.erd4oracle.model.ERModel;
import com.dorrilin.erd4oracle.model.ERPKConstraint;
import com.dorrilin.erd4oracle.model.ERTable;

import oracle.dbtools.raptor.navigator.impl.ObjectNode;
import oracle.ideimpl.explorer.ExplorerNode;
import oracle.javatools.db.Column;
import oracle.javatools.db.Constraint;
import oracle.javatools.db.DBException;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.FKConstraint;
import oracle.javatools.db.PKConstraint;
import oracle.javatools.db.Relation;
import oracle.javatools.db.SchemaObject;
import oracle.javatools.db.Table;
import oracle.javatools.db.UniqueConstraint;
import oracle.javatools.db.datatypes.DataType;
import oracle.javatools.db.datatypes.DataTypeHelper;

/**
 * Fills an ERTable with the columns and constraints of a database relation.
 */
public class TableBuilder {

    private ERTable table;
    private Object source;
    private ERModel model;

    public TableBuilder(ERModel model, ERTable table, Object source) {
        this.model = model;
        this.table = table;
        this.source = source;
    }

    /**
     * Only two inputs are handled: a SchemaObject is used directly, and anything else is treated
     * as an ExplorerNode whose data is an ObjectNode, so other types fail with a
     * ClassCastException.
     */
    private DBObject resolveDbObject(Object node) {
        DBObject result;
        if (node instanceof SchemaObject) {
            result = (DBObject) node;
        } else {
            result = ((ObjectNode) ((ExplorerNode) node).getData()).getDBObject();
        }
        return result;
    }

    public ERTable buildTable() {
        // The resolved object must be a Relation; a non-relation fails the cast before the null
        // check is reached.
        Relation relation = (Relation)resolveDbObject(source);
        if (relation == null) {
            // Without a relation the table only gets a blank column
            ERColumn blank = new ERColumn();
            blank.setName("");
            blank.setDbType("");
            this.table.addColumn(blank);

            return this.table;
        }

        for (Column dbColumn : relation.getColumns()) {
            ERColumn modelColumn = new ERColumn();
            modelColumn.setName(dbColumn.getName());
            try {
                // Not-null is set only when the type DDL is built; on a DBException the column
                // keeps an empty type and its default not-null setting.
                DataType dt = DataTypeHelper.getDataType(dbColumn.getDataTypeUsage());
                String dtSpec = dt.getDDL(dbColumn.getDataTypeUsage());
                modelColumn.setDbType(dtSpec);
                modelColumn.setNotNull(dbColumn.isNotNull());
            } catch (DBException ex) {
                modelColumn.setDbType("");
            }

            table.addColumn(modelColumn);
        }

        // The source is resolved a second time here rather than reusing the relation from above.
        Constraint[] constraints = ((Relation)resolveDbObject(source)).getConstraints();
        for (Constraint constraint : constraints) {
            if (constraint instanceof PKConstraint) {
                Column[] keyColumns = ((PKConstraint) constraint).getColumns();
                ERPKConstraint pk = new ERPKConstraint();
                pk.setName(constraint.getName());
                pk.setOwner(this.table.getOwner());
                for (Column dbColumn : keyColumns) {
                    ERColumn modelColumn = this.table.findColumnByName(dbColumn.getName());
                    // Columns missing from the model are skipped
                    if (modelColumn != null) {
                        pk.getColumns().add(modelColumn);
                        modelColumn.setPKConstraint(pk);
                    }
                }
                // Each primary key constraint replaces the table's previous one, so with several
                // the last one wins.
                this.table.setPKConstraint(pk);
            }

            if (constraint instanceof FKConstraint) {
                Column[] keyColumns = ((FKConstraint) constraint).getColumns();
                try {
                    // The reference ID resolves to the referenced key constraint, and that
                    // constraint's relation is the referenced table; a failure here is reported
                    // and this foreign key is skipped.
                    Table referenced = (Table) ((Constraint) ((FKConstraint) constraint).getReferenceID().resolveID()).getRelation();
                    ERFKConstraint fk = new ERFKConstraint();
                    fk.setName(constraint.getName());
                    fk.setOwner(this.table.getOwner());
                    // The table being built is set as the target, and the referenced table becomes
                    // the source further down.
                    fk.setTargetTable(this.table);
                    for (Column dbColumn : keyColumns) {
                        ERColumn modelColumn = this.table.findColumnByName(dbColumn.getName());
                        if (modelColumn != null) {
                            fk.getColumns().add(modelColumn);
                            modelColumn.setFKConstraint(fk);
                        }
                    }

                    // A probe table is built from schema and name, and indexOf uses ERTable
                    // equality, so a match depends on how ERTable compares those fields.
                    ERTable referencedTable = new ERTable(referenced.getSchema().getName(), referenced.getName());
                    int idx = model.getTables().indexOf(referencedTable);
                    if (idx != -1) {
                        fk.setSourceTable((ERTable) model.getTables().get(idx));
                    } else {
                        // The referenced table is not in the model; use a standalone table instead
                        fk.setSourceTable(referencedTable);
                    }

                    this.table.addFKConstraint(fk);
                } catch (DBException ex) {
                    ErrorReporter.report(ex);
                }
            }

            // Primary key constraints are excluded so their columns do not also get an alternate
            // key, even if a primary key counts as a unique constraint.
            if (constraint instanceof UniqueConstraint && !(constraint instanceof PKConstraint)) {
                Column[] keyColumns = ((UniqueConstraint) constraint).getColumns();
                ERAKConstraint ak = new ERAKConstraint();
                ak.setName(constraint.getName());
                ak.setOwner(this.table.getOwner());
                for (Column dbColumn : keyColumns) {
                    // Unlike the primary and foreign key steps, a column can hold several
                    // alternate keys, so each one is added rather than set.
                    ERColumn modelColumn = this.table.findColumnByName(dbColumn.getName());
                    if (modelColumn != null) {
                        ak.getColumns().add(modelColumn);
                        modelColumn.addAKConstraint(ak);
                    }
                }

                this.table.addAKConstraint(ak);
            }
        }

        return this.table;
    }
}
