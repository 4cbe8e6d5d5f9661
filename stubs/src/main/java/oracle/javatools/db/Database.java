// Stand-in for the host IDE's API: the database behind one named connection; every answer is read
// from the JDBC DatabaseMetaData of that connection.
package oracle.javatools.db;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import oracle.dbtools.raptor.utils.Connections;

public class Database {
    private final String connectionName;

    public Database(String connectionName) {
        this.connectionName = connectionName;
    }

    public String getConnectionName() {
        return connectionName;
    }

    Connection connection() throws DBException {
        return Connections.getInstance().getConnection(connectionName);
    }

    DatabaseMetaData metaData() throws DBException {
        try {
            return connection().getMetaData();
        } catch (SQLException e) {
            throw failure("Cannot read the metadata of " + connectionName, e);
        }
    }

    /** The schema of that name (exact, else the one name that matches ignoring case), or null. */
    public Schema getSchema(String name) throws DBException {
        if (name == null) {
            return null;
        }
        Schema other = null;
        for (Schema schema : getSchemas()) {
            if (schema.getName().equals(name)) {
                return schema;
            }
            if (other == null && schema.getName().equalsIgnoreCase(name)) {
                other = schema;
            }
        }
        return other;
    }

    /** All schemas of the connection. */
    public Schema[] getSchemas() throws DBException {
        List<Schema> schemas = new ArrayList<>();
        try (ResultSet rs = metaData().getSchemas()) {
            while (rs.next()) {
                schemas.add(new Schema(this, rs.getString("TABLE_SCHEM")));
            }
        } catch (SQLException e) {
            throw failure("Cannot list the schemas of " + connectionName, e);
        }
        return schemas.toArray(new Schema[0]);
    }

    /**
     * The table or view (type "TABLE" or "VIEW", any case) of that name in the schema, with its columns,
     * constraints and indexes read; null if there is none.
     */
    public SchemaObject getObject(String type, Schema schema, String name) throws DBException {
        if (type == null || schema == null || name == null) {
            return null;
        }
        Relation found = null;
        for (Relation relation : list(type, schema, name)) {
            if (relation.getName().equals(name)) {
                found = relation;
                break;
            }
        }
        if (found == null) {
            for (Relation relation : list(type, schema, null)) {
                if (relation.getName().equalsIgnoreCase(name)) {
                    found = relation;
                    break;
                }
            }
        }
        if (found != null) {
            found.load();
        }
        return found;
    }

    /** The tables and views of the schema (type "TABLE", "VIEW", or null for both), as the database lists them. */
    public SchemaObject[] getObjects(String type, Schema schema) throws DBException {
        return list(type, schema, null).toArray(new SchemaObject[0]);
    }

    private List<Relation> list(String type, Schema schema, String name) throws DBException {
        List<Relation> relations = new ArrayList<>();
        DatabaseMetaData md = metaData();
        try (ResultSet rs = md.getTables(null, pattern(md, schema.getName()),
                name == null ? "%" : pattern(md, name), null)) {
            while (rs.next()) {
                String relationType = relationType(rs.getString("TABLE_TYPE"));
                String schemaName = rs.getString("TABLE_SCHEM");
                if (relationType == null || !schema.getName().equals(schemaName)
                        || (type != null && !type.equalsIgnoreCase(relationType))) {
                    continue;
                }
                String tableName = rs.getString("TABLE_NAME");
                relations.add("VIEW".equals(relationType)
                        ? new View(this, schema, tableName) : new Table(this, schema, tableName));
            }
        } catch (SQLException e) {
            throw failure("Cannot list the objects of " + schema.getName(), e);
        }
        return relations;
    }

    /** JDBC TABLE_TYPE to the object type the program uses: "TABLE", "VIEW", or null for others. */
    private static String relationType(String tableType) {
        if (tableType == null) {
            return null;
        }
        String t = tableType.toUpperCase();
        if (t.equals("VIEW")) {
            return "VIEW";
        }
        if (t.equals("TABLE") || t.equals("BASE TABLE") || t.endsWith("TEMPORARY")
                || t.endsWith("TEMPORARY TABLE")) {
            return "TABLE";
        }
        return null;
    }

    /** A JDBC search pattern that matches this one name only. */
    static String pattern(DatabaseMetaData md, String name) throws SQLException {
        String escape = md.getSearchStringEscape();
        if (escape == null || escape.isEmpty()) {
            return name;
        }
        StringBuilder b = new StringBuilder();
        for (char c : name.toCharArray()) {
            if (c == '_' || c == '%' || escape.indexOf(c) >= 0) {
                b.append(escape);
            }
            b.append(c);
        }
        return b.toString();
    }

    static DBException failure(String message, SQLException e) {
        return new DBException(message + ": " + e.getMessage(), e);
    }

    @Override
    public String toString() {
        return connectionName;
    }
}
