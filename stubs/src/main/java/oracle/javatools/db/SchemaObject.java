// Stand-in for the host IDE's API: a database object that lives in a schema.
package oracle.javatools.db;

public interface SchemaObject extends DBObject {
    Schema getSchema();

    /** The object type, "TABLE", "VIEW" or "INDEX". */
    String getType();
}
