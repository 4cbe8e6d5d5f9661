// Stand-in for the host IDE's API: a table or view with its columns and constraints, read from JDBC
// metadata once, on first use.
package oracle.javatools.db;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import oracle.javatools.db.datatypes.DataTypeUsage;

public abstract class Relation implements SchemaObject {
    final Database database;
    private final Schema schema;
    private final String name;
    private boolean loaded;
    private Column[] columns;
    Constraint[] constraints = new Constraint[0];

    Relation(Database database, Schema schema, String name) {
        this.database = database;
        this.schema = schema;
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Schema getSchema() {
        return schema;
    }

    public Column[] getColumns() {
        ensureLoaded();
        return columns.clone();
    }

    public Constraint[] getConstraints() {
        ensureLoaded();
        return constraints.clone();
    }

    /** Reads columns, and for a table its keys and indexes; a failure is a DBException. */
    synchronized void load() throws DBException {
        if (loaded) {
            return;
        }
        try {
            DatabaseMetaData md = database.metaData();
            columns = readColumns(md);
            readDetails(md);
        } catch (SQLException e) {
            throw Database.failure("Cannot read " + schema.getName() + "." + name, e);
        }
        loaded = true;
    }

    void ensureLoaded() {
        try {
            load();
        } catch (DBException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /** Reads what a table has beyond its columns. */
    void readDetails(DatabaseMetaData md) throws SQLException, DBException {
    }

    private Column[] readColumns(DatabaseMetaData md) throws SQLException {
        List<Column> list = new ArrayList<>();
        try (ResultSet rs = md.getColumns(null, Database.pattern(md, schema.getName()),
                Database.pattern(md, name), "%")) {
            while (rs.next()) {
                if (!schema.getName().equals(rs.getString("TABLE_SCHEM")) || !name.equals(rs.getString("TABLE_NAME"))) {
                    continue;
                }
                DataTypeUsage usage = new DataTypeUsage(rs.getString("TYPE_NAME"), rs.getInt("DATA_TYPE"),
                        rs.getInt("COLUMN_SIZE"), rs.getInt("DECIMAL_DIGITS"));
                boolean notNull = rs.getInt("NULLABLE") == DatabaseMetaData.columnNoNulls;
                list.add(new Column(rs.getString("COLUMN_NAME"), usage, notNull));
            }
        }
        return list.toArray(new Column[0]);
    }

    Column column(String columnName) {
        for (Column column : columns) {
            if (column.getName().equals(columnName)) {
                return column;
            }
        }
        return null;
    }

    Column[] columns(List<String> names) {
        List<Column> list = new ArrayList<>();
        for (String n : names) {
            Column column = column(n);
            if (column != null) {
                list.add(column);
            }
        }
        return list.toArray(new Column[0]);
    }

    @Override
    public String toString() {
        return name;
    }
}
