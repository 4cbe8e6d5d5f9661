// Stand-in for the host IDE's API: the navigator's node of one database object (table or view) of a connection.
package oracle.dbtools.raptor.navigator.impl;

import oracle.javatools.db.DBObject;
import oracle.javatools.db.SchemaObject;

public class ObjectNode {
    private final String connectionName;
    private final SchemaObject object;

    public ObjectNode(String connectionName, SchemaObject object) {
        this.connectionName = connectionName;
        this.object = object;
    }

    public DBObject getDBObject() {
        return object;
    }

    public String getConnectionName() {
        return connectionName;
    }

    public String getSchemaName() {
        return object.getSchema().getName();
    }

    /** "TABLE" or "VIEW". */
    public String getObjectType() {
        return object.getType();
    }

    public String getObjectName() {
        return object.getName();
    }

    @Override
    public String toString() {
        return object.getName();
    }
}
