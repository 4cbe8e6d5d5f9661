/*
 * Builds DDL text from the tables in the diagram's model, shows it in an editable text area, and
 * runs that text against a database connection. refresh writes one CREATE TABLE per table, with
 * its columns, NOT NULL flags and primary key. It then writes one ALTER TABLE foreign key per
 * constraint whose referenced table is in the diagram and has a primary key. execute runs whatever
 * the text area holds at that moment, so edits the user makes after refresh are what gets
 * executed. The connection opened by execute is kept, and its changes stay pending until commit is
 * called.
 */
package com.dorrilin.erd4oracle.sqldev.dbimport;

import com.dorrilin.erd4oracle.errors.ErrorReporter;
import com.dorrilin.erd4oracle.model.ERColumn;
import com.dorrilin.erd4oracle.model.ERFKConstraint;
import com.dorrilin.erd4oracle.model.ERTable;
import com.dorrilin.erd4oracle.sqldev.DiagramNodeContent;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * The code view of a diagram: the DDL of its tables, which can be run on the diagram's connection.
 */
public class CodeView extends JScrollPane {

    private final Diagram scene;
    private final JTextArea text = new JTextArea();
    /**
     * Null until execute first opens a connection; after that the same connection, with
     * auto-commit off, serves every later execute and commit.
     */
    private Connection connection;

    CodeView(Diagram scene) {
        this.scene = scene;
        setViewportView(text);
    }

    public String getText() {
        return text.getText();
    }

    /**
     * Example: table T with columns A NUMBER NOT NULL and B VARCHAR2 and a primary key on A gives
     * "CREATE TABLE <T's qualified name> (\n  A NUMBER NOT NULL,\n  B VARCHAR2,\n  PRIMARY KEY
     * (A)\n);". The text area is replaced, not appended to.
     */
    public void refresh() {
        StringBuilder code = new StringBuilder();
        ArrayList tables = scene.getModel().getTables();
        for (Iterator i = tables.iterator(); i.hasNext();) {
            ERTable table = (ERTable) i.next();
            code.append("CREATE TABLE ").append(table.getFullyQualifiedName()).append(" (");
            // The separator becomes a comma only after the first item, so commas fall only between
            // items. A table with no columns and no primary key yields an empty "( ... );" body.
            String separator = "\n  ";
            for (Iterator j = table.getColumns().iterator(); j.hasNext();) {
                ERColumn column = (ERColumn) j.next();
                code.append(separator).append(column.getName()).append(' ').append(column.getDbType());
                if (column.isNotNull()) {
                    code.append(" NOT NULL");
                }
                separator = ",\n  ";
            }
            if (table.getPKConstraint() != null) {
                code.append(separator).append("PRIMARY KEY (").append(columnNames(table.getPKConstraint().getColumns())).append(')');
            }
            code.append("\n);\n");
        }
        // This second pass runs after every CREATE TABLE has been written, so each ALTER TABLE
        // refers to tables created earlier in the script. The referenced columns are always the
        // referenced table's primary key columns.
        for (Iterator i = tables.iterator(); i.hasNext();) {
            for (Iterator j = ((ERTable) i.next()).getFKConstraints().iterator(); j.hasNext();) {
                ERFKConstraint fk = (ERFKConstraint) j.next();
                // the target table holds the key columns, the source table is the referenced one
                if (!tables.contains(fk.getSourceTable()) || fk.getSourceTable().getPKConstraint() == null) {
                    continue;
                }
                code.append("ALTER TABLE ").append(fk.getTargetTable().getFullyQualifiedName())
                        .append(" ADD CONSTRAINT ").append(fk.getName())
                        .append(" FOREIGN KEY (").append(columnNames(fk.getColumns()))
                        .append(") REFERENCES ").append(fk.getSourceTable().getFullyQualifiedName())
                        .append(" (").append(columnNames(fk.getSourceTable().getPKConstraint().getColumns())).append(");\n");
            }
        }
        text.setText(code.toString());
    }

    /**
     * The text is split at every ';', and each non-blank piece is trimmed and executed in order.
     * The first SQLException stops the remaining pieces and is reported; statements already run
     * stay uncommitted on the kept connection.
     */
    public void execute() {
        try {
            if (connection == null) {
                // The name comes from the first table that has a connection property. If no
                // connection can be obtained, nothing is executed and the field stays null, so the
                // next call tries again.
                connection = DiagramNodeContent.getConnection(connectionName());
                if (connection == null) {
                    return;
                }
                // Auto-commit is switched off only when the connection is first opened, so every
                // statement waits for commit.
                connection.setAutoCommit(false);
            }
            Statement statement = connection.createStatement();
            try {
                String[] commands = text.getText().split(";");
                for (int i = 0; i < commands.length; i++) {
                    if (commands[i].trim().length() > 0) {
                        statement.execute(commands[i].trim());
                    }
                }
            } finally {
                // The statement is closed in finally, so it is released even when one of the
                // commands fails.
                statement.close();
            }
        } catch (SQLException e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * Does nothing until execute has opened a connection.
     */
    public void commit() {
        if (connection == null) {
            return;
        }
        try {
            connection.commit();
        } catch (SQLException e) {
            ErrorReporter.report(e);
        }
    }

    public void clear() {
        text.setText("");
    }

    /**
     * Returns the first table that has a connection property, even when that property's name is
     * null. Returns null when no table has a property.
     */
    private String connectionName() {
        for (Iterator i = scene.getModel().getTables().iterator(); i.hasNext();) {
            ERTable table = (ERTable) i.next();
            if (table.getConnectionProperty() != null) {
                return table.getConnectionProperty().getConnectionName();
            }
        }
        return null;
    }

    /**
     * A separator is added only when the builder already holds text, so [A, B] gives "A, B" and an
     * empty list gives "".
     */
    private static String columnNames(ArrayList columns) {
        StringBuilder names = new StringBuilder();
        for (Iterator i = columns.iterator(); i.hasNext();) {
            names.append(names.length() > 0 ? ", " : "").append(((ERColumn) i.next()).getName());
        }
        return names.toString();
    }
}
