// Stand-in for the host IDE's API: an index of a table, as the database describes it.
package oracle.javatools.db;

import oracle.javatools.db.sql.IndexObject;

public class Index implements SchemaObject {
    private final String name;
    private final Schema schema;
    private final IndexObject[] columnExpressions;

    Index(String name, Schema schema, IndexObject[] columnExpressions) {
        this.name = name;
        this.schema = schema;
        this.columnExpressions = columnExpressions;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Schema getSchema() {
        return schema;
    }

    @Override
    public String getType() {
        return "INDEX";
    }

    /** The indexed columns (or expressions), in index order. */
    public IndexObject[] getColumnExpressions() {
        return columnExpressions.clone();
    }

    @Override
    public String toString() {
        return name;
    }
}
