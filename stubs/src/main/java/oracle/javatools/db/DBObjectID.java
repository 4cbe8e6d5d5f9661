// Stand-in for the host IDE's API: a reference to a key constraint, resolved against the database when asked.
package oracle.javatools.db;

import java.util.Arrays;

public class DBObjectID {
    private final Database database;
    private final String schemaName;
    private final String tableName;
    private final String constraintName;
    private final String[] columnNames;

    DBObjectID(Database database, String schemaName, String tableName, String constraintName,
               String[] columnNames) {
        this.database = database;
        this.schemaName = schemaName;
        this.tableName = tableName;
        this.constraintName = constraintName;
        this.columnNames = columnNames;
    }

    /**
     * Reads the referenced table afresh and returns its primary or unique key constraint named by the
     * foreign key (or, where the database names none, the one on the referenced columns).
     */
    public DBObject resolveID() throws DBException {
        Schema schema = database.getSchema(schemaName);
        SchemaObject object = database.getObject("TABLE", schema, tableName);
        if (!(object instanceof Table)) {
            throw new DBException("Referenced table " + schemaName + "." + tableName + " not found");
        }
        UniqueConstraint byColumns = null;
        for (Constraint constraint : ((Table) object).getConstraints()) {
            if (!(constraint instanceof UniqueConstraint)) {
                continue;
            }
            if (constraintName != null && constraintName.equals(constraint.getName())) {
                return constraint;
            }
            String[] names = Arrays.stream(constraint.getColumns()).map(Column::getName).toArray(String[]::new);
            if (byColumns == null && Arrays.equals(names, columnNames)) {
                byColumns = (UniqueConstraint) constraint;
            }
        }
        if (byColumns != null) {
            return byColumns;
        }
        throw new DBException("Referenced key " + constraintName + " of " + schemaName + "." + tableName
                + " not found");
    }

    @Override
    public String toString() {
        return schemaName + "." + tableName + "." + constraintName;
    }
}
